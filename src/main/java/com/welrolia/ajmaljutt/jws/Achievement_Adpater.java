/*
 * Turns each Class_add_Achvmnts in the supplied list into a row for a list view. getView inflates
 * the row layout given to the constructor and copies the item's name, amount, duration,
 * supervision and address into five text views. It then has Glide fetch the item's image URL into
 * the row's image view. Rows are read by position from the same list the adapter was given.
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

public class Achievement_Adpater extends ArrayAdapter<Class_add_Achvmnts> {
    Activity context;
    int resource;
    private List<Class_add_Achvmnts> AchList;

    public Achievement_Adpater(Activity context,int resource, List<Class_add_Achvmnts> AchList) {
        super(context, resource, AchList);
        this.context = context;
        this.resource = resource;
        this.AchList=AchList;
    }


    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        LayoutInflater layoutInflater= context.getLayoutInflater();
        // Each call inflates a fresh row from resource; convertView is not used.
        View view=layoutInflater.inflate(resource,null);

        TextView tvname=view.findViewById(R.id.tvachname);
        TextView tvcost=view.findViewById(R.id.tvachcost);
        TextView tvduartion=view.findViewById(R.id.tvachduration);
        TextView tvadress=view.findViewById(R.id.tvachaddress);
        TextView tvsupervised=view.findViewById(R.id.tvachsupervised);
        ImageView imageView=view.findViewById(R.id.img);



        Class_add_Achvmnts achvmnts=AchList.get(position);
        tvname.setText(achvmnts.getName());
        tvcost.setText(achvmnts.getAmount());
        tvduartion.setText(achvmnts.getDuration());
        tvsupervised.setText(achvmnts.getSupervision());
        tvadress.setText(achvmnts.getAdress());

        // Glide loads the image asynchronously, scaling it to 300 by 300 pixels and cropping from
        // the centre to fill that size.
        Glide.with(context).load(AchList.get(position).getImageurl())
                .override(300, 300)
                .centerCrop()
                .into(imageView);


        return view;
    }
}
