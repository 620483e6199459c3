/*
 * Turns each Class_Add_Donater in a list into a row view showing the donater's name, designation,
 * donation, CNIC, address and contact, with the donater's image loaded by Glide. Budgetlist
 * creates it with the row layout resource and the list it fills from the database.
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

public class Budget_List_Adpater extends ArrayAdapter<Class_Add_Donater> {


    Activity context;
    int resource;
    private List<Class_Add_Donater> donterList;

    public Budget_List_Adpater(Activity context, int resource, List<Class_Add_Donater> donters) {
        super(context, resource, donters);
        this.context = context;
        this.resource = resource;
        this.donterList = donters;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {

        // A new row is inflated for every position without reusing convertView, so each call also
        // starts a fresh Glide load.
        LayoutInflater layoutInflater = context.getLayoutInflater();
        View vi = layoutInflater.inflate(resource, null);

        TextView mtvname = vi.findViewById(R.id.tvname);
        TextView mtvdesignation = vi.findViewById(R.id.tvdesignation);
        TextView mtvdonation = vi.findViewById(R.id.tvdonation);
        // The CNIC text goes into the view with id tvdate.
        TextView mtvcnic = vi.findViewById(R.id.tvdate);
        TextView mtvaddress = vi.findViewById(R.id.tvaddress);
        TextView mtvcontact = vi.findViewById(R.id.tvcon);
        ImageView im = vi.findViewById(R.id.img);


        Class_Add_Donater donter = donterList.get(position);

        mtvname.setText(donter.getMname());
        mtvdesignation.setText(donter.getMdesignation());
        mtvdonation.setText(donter.getMdonation());
        mtvcnic.setText(donter.getMcnic());
        mtvaddress.setText(donter.getMaddress());
        mtvcontact.setText(donter.getMcontact());

        // Glide loads the image at 300 by 300 pixels and centre-crops it to fill the ImageView.
        Glide.with(context).
                load(donterList.
                        get(position).
                        getMimgurl()).
                override(300, 300).
                centerCrop().
                into(im);

        return vi;

    }
}
