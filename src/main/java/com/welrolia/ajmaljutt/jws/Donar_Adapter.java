/*
 * Turns each Class_add_donar in a list into a row showing name, town, contact and blood group,
 * plus an image loaded with Glide. Booklist builds a new one each time a blood group's data
 * arrives.
 */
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
    private List<Class_add_donar> donarList;

    public Donar_Adapter(Activity context, int resource, List<Class_add_donar> donars) {
        super(context, resource, donars);
        this.context = context;
        this.resource = resource;
        this.donarList = donars;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {

        LayoutInflater layoutInflater = context.getLayoutInflater();
        // A new row is inflated for every position without reusing convertView.
        View vi = layoutInflater.inflate(resource, null);

        // Each value goes into the view named here: tvbookname gets the name, tvisbnno the
        // contact, tvedition the town and tvauthrname the blood group.
        TextView mtvname = vi.findViewById(R.id.tvbookname);
        TextView mtvcontact = vi.findViewById(R.id.tvisbnno);
        TextView mtvtown = vi.findViewById(R.id.tvedition);
        TextView mtvbloodgrp = vi.findViewById(R.id.tvauthrname);
        ImageView im = vi.findViewById(R.id.imgview);

        Class_add_donar donar = donarList.get(position);

        mtvname.setText(donar.getName());
        mtvtown.setText(donar.getTown());
        mtvcontact.setText(donar.getContact());
        mtvbloodgrp.setText(donar.getBloodgrp());
        // The image is loaded at 300 by 300 pixels and centre-cropped into the ImageView.
        Glide.with(context).
                load(donarList.
                        get(position).
                        getImageurl()).
                override(300, 300).
                centerCrop().
                into(im);

        return vi;

    }
}
