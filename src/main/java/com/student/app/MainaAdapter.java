/*
 * Binds a list of MainData to RecyclerView rows. onCreateViewHolder inflates the video row layout,
 * the holder finds its three views once, and onBindViewHolder fills them for a position and
 * attaches a click that hands the video address to a view intent. The list is kept by reference,
 * and getItemCount reads its size on each call, so changes the caller makes show once the adapter
 * is notified.
 */
package com.student.app;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * Lists SecondActivity's videos: title, date and picture; a tap opens the video.
 */
public class MainaAdapter extends RecyclerView.Adapter<MainaAdapter.ViewHolder> {

    private Context context;
    private ArrayList<MainData> dataArrayList;

    public MainaAdapter(Context context, ArrayList<MainData> dataArrayList) {
        this.context = context;
        this.dataArrayList = dataArrayList;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView textView, textDate;

        public ViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.image_view);
            textView = view.findViewById(R.id.text_view);
            textDate = view.findViewById(R.id.text_date);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_video, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final MainData data = dataArrayList.get(position);
        holder.textView.setText(data.getName());
        holder.textDate.setText(data.getDate());
        // Glide loads the picture address into the row image, using the context given to the
        // constructor rather than the parent's.
        Glide.with(context).load(data.getImage()).into(holder.imageView);
        // Each bind sets a new listener that captures this position's data, so a recycled row
        // opens the video it currently shows, not the one it showed before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(data.getV_url())));
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataArrayList.size();
    }
}
