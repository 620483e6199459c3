/*
 * Turns each task record into one list row. getView inflates the row layout id given to the
 * constructor, puts the task's name, amount, duration and supervision values into four text views,
 * and hands the task's image URL to Glide for the row image. The adapter reads the caller's own
 * list object by position.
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

public class Task_Adapter extends ArrayAdapter<Class_ADD_Task> {
    Activity context;
    int resource;
    /**
     * getView reads this list by position, so the position must be below its size.
     */
    private List<Class_ADD_Task>taskList;
    public Task_Adapter(Activity context,int resource,List<Class_ADD_Task>list)
    {
        super(context,resource,list);
        this.context=context;
        this.resource=resource;
        this.taskList=list;
    }
    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        LayoutInflater inflater=context.getLayoutInflater();
        // Each call inflates a new row from the stored layout id.
        View listviewitem=inflater.inflate(resource,null);
        TextView txtname=listviewitem.findViewById(R.id.tvname);
        TextView txtcost=listviewitem.findViewById(R.id.tvcost);
        TextView txtduration=listviewitem.findViewById(R.id.tvdurationn);
        TextView txtadress=listviewitem.findViewById(R.id.tvadress);
        ImageView Image=listviewitem.findViewById(R.id.img);
        Class_ADD_Task classAddtask=taskList.get(position);
        txtname.setText(classAddtask.getName());
        // The cost view shows the task's amount value.
        txtcost.setText(classAddtask.getAmount());
        txtduration.setText(classAddtask.getDuration());
        // The view with the address id shows the task's supervision value.
        txtadress.setText(classAddtask.getSupervision());
        // Glide fetches the image at 300 by 300 pixels and center-crops it to fill that size.
        Glide.with(context).load(taskList.get(position).getImageurl()).override(300,300).centerCrop().into(Image);
        return listviewitem;
    }
}
