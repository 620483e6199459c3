/*
 * Turns a list of Class_Add_Agenda items into list rows, each showing the item's name and an image
 * loaded from its URL with Glide.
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

public class Agenda_Adapter extends ArrayAdapter<Class_Add_Agenda>{
    Activity context;
    int resource;
    private List<Class_Add_Agenda> Agendalist;
    /**
     * The context must be an Activity because getView takes its layout inflater from it; resource
     * is the row layout inflated for every item.
     */
    public Agenda_Adapter( Activity context, int resource, List<Class_Add_Agenda> Agendalist) {
        super(context, resource,Agendalist);

        this.context = context;
        this.resource = resource;
        this.Agendalist=Agendalist;
    }
    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        LayoutInflater inflater = context.getLayoutInflater();

        // A new row is inflated on every call and convertView is ignored; inflating with a null
        // parent drops the layout parameters set on the row's root in the XML.
        View rowView=inflater.inflate(resource,null );
        TextView tvname=rowView.findViewById(R.id.tvagenda);
        ImageView imageView=rowView.findViewById(R.id.img);

        tvname.setText(Agendalist.get(position).getName());
        Glide.with(context)
                .load(Agendalist.get(position).getImgurl())

                .override(300, 300) // resizes the image to these dimensions (in pixel)
                .centerCrop()
                .into(imageView);
        return rowView;
    }
}
