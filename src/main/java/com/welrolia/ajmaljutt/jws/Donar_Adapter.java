package com.welrolia.ajmaljutt.jws;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

public class Donar_Adapter extends ArrayAdapter<Class_add_donar> {

    Activity context;
    int resource;
    private List<Class_add_donar> BookList;

    public Donar_Adapter(Activity context, int resource, List<Class_add_donar> book) {
        super(context, resource, book);
        this.context = context;
        this.resource = resource;
        this.BookList = book;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {

        LayoutInflater layoutInflater = context.getLayoutInflater();
        View vi = layoutInflater.inflate(resource, null);

        TextView mtvbookname = vi.findViewById(R.id.tvbookname);
        TextView mtvisbn = vi.findViewById(R.id.tvisbnno);
        TextView mtvbookedition = vi.findViewById(R.id.tvedition);
        TextView mtvauthrname = vi.findViewById(R.id.tvauthrname);
        ImageView im = vi.findViewById(R.id.imgview);

        Class_add_donar book = BookList.get(position);

        mtvbookname.setText(book.getName());
        mtvbookedition.setText(book.getTown());
        mtvisbn.setText(book.getContact());
        mtvauthrname.setText(book.getBloodgrp());
        Glide.with(context).
                load(BookList.
                        get(position).
                        getImageurl()).
                override(300, 300).
                centerCrop().
                into(im);

        return vi;

    }
}
