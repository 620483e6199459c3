/*
 * Builds a row for each chat message: a red "JWS_User" label followed by the message's getName
 * value and its time. Chatbox creates a new one with the full message list on each database
 * change.
 */
package com.welrolia.ajmaljutt.jws;

import android.app.Activity;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.format.DateFormat;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

public class Chatbox_Adapter extends ArrayAdapter<Class_Chatbox> {
    private Activity context;
    private List<Class_Chatbox> msglist;

    //constructor initializing the values
    public Chatbox_Adapter(Activity context, List<Class_Chatbox> msg) {
        super(context, R.layout.chatlist_layout, msg);
        this.context = context;
        this.msglist = msg;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = context.getLayoutInflater();
        View listViewItem = inflater.inflate(R.layout.chatlist_layout, null, true);
        TextView mtvname = listViewItem.findViewById(R.id.textView10);

        SpannableStringBuilder str = new SpannableStringBuilder();

        // Every row carries the same fixed label; it does not come from the message.
        SpannableString str1 = new SpannableString("JWS_User");

        // The span runs from index 0 to the label's length, so only the label is red;
        // EXCLUSIVE_EXCLUSIVE keeps text added at either edge uncoloured.
        str1.setSpan(new ForegroundColorSpan(Color.RED), 0, str1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The pattern hh:mm a gives a 12-hour clock with AM or PM, so a message sent at 14:05
        // local time shows as 02:05 PM.
        Class_Chatbox ch = msglist.get(position);
        // appended to the builder so the red span is kept
        str.append(str1).append("\n" + ch.getName() + "\n" + DateFormat.format("hh:mm a", ch.getMessageTime()));
        mtvname.setText(str);

        return listViewItem;

    }
}
