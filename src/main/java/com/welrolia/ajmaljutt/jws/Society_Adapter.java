/*
 * Turns each society member record into one list row. getView inflates the row layout id given to
 * the constructor, fills the name, contact, designation and donation text views from the record at
 * the requested position, and hands the record's image URL to Glide for the row's image view. The
 * adapter reads from the same list object the caller passed in, so whatever that list holds when a
 * row is drawn is what appears.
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

public class Society_Adapter extends ArrayAdapter<Class_Add_society> {

    Activity context;
    int resource;
    private List<Class_Add_society>MemberList;
    public Society_Adapter(Activity context,int resource,List<Class_Add_society>list)
    {
        super(context,resource,list);
        this.context=context;
        this.resource=resource;
        // getView indexes this list by position, so a position at or past its size makes List.get
        // throw.
        this.MemberList =list;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        LayoutInflater inflater=context.getLayoutInflater();
        // A fresh row view is inflated on every call from the stored layout id.
        View listviewitem=inflater.inflate(resource,null);


        TextView txtname=listviewitem.findViewById(R.id.tvname);
        TextView txtcontact=listviewitem.findViewById(R.id.tvcontact);
        TextView txtdesignation=listviewitem.findViewById(R.id.tvdesignation);
        TextView txtdonation=listviewitem.findViewById(R.id.tvdonation);
        ImageView Image=listviewitem.findViewById(R.id.img);

        // The record is fetched once here and its getters feed the four text views below.
        Class_Add_society society=MemberList.get(position);
        txtname.setText(society.getName());
        txtdesignation.setText(society.getDesignation());
        txtcontact.setText(society.getContact());
        txtdonation.setText(society.getDonation());
        // override(300,300) requests a 300 by 300 pixel image and centerCrop scales it to cover
        // that box, cutting off whatever overflows.
        Glide.with(context).load(MemberList.get(position).getImgurl()).override(300,300).centerCrop().into(Image);
        return listviewitem;
    }
}
