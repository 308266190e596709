/*
 * Binds reading-card User records to list_item_card rows and filters them by subject. userList
 * holds every record passed in, and filteredUserList holds what is shown; both start as the same
 * list. getFilter builds a Filter whose result replaces filteredUserList, after which the whole
 * list is redrawn. Tapping a row's layout opens DownloadActivity with that row's subject, class,
 * medium and url, plus an identity of card.
 */
package com.student.app;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.student.app.model.User;

import java.util.ArrayList;

public class CardAdapter extends RecyclerView.Adapter<CardAdapter.MyViewHolder> implements Filterable {

    private Context context;
    /**
     * The unfiltered source. The filter always searches this list and not the shown one, so
     * widening a query brings dropped rows back.
     */
    private ArrayList<User> userList;
    /**
     * Read by getItemCount and onBindViewHolder. It is the same object as userList until a filter
     * result replaces it.
     */
    private ArrayList<User> filteredUserList;
    private CustomItemClickListener customItemClickListener;

    public CardAdapter(Context context, ArrayList<User> userList, CustomItemClickListener listener) {
        this.context = context;
        this.userList = userList;
        this.filteredUserList = userList;
        this.customItemClickListener = listener;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView userId;
        private TextView userTitle;
        private TextView userBody;
        private TextView medium;
        ImageView img;
        RelativeLayout layout;

        public MyViewHolder(View view) {
            super(view);
            layout = view.findViewById(R.id.rl_linearLayout_text_book);
            userId = view.findViewById(R.id.userId);
            userTitle = view.findViewById(R.id.userTitle);
            medium = view.findViewById(R.id.medium);

        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_card, parent, false);
        final MyViewHolder holder = new MyViewHolder(itemView);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(context.getApplicationContext(), "clicked", Toast.LENGTH_LONG).show();

                Intent intent = new Intent(context.getApplicationContext(), DownloadActivity.class);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // Each value gets a label prefix, so a class value of 9 shows as "Class : 9".
        holder.userId.setText("Class : " + filteredUserList.get(position).getClasss());
        holder.userTitle.setText("Subject : " + filteredUserList.get(position).getSubject());
        holder.medium.setText("Medium : " + filteredUserList.get(position).getMedium());


        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Toast.makeText(context, filteredUserList.get(position).getSubject(), Toast.LENGTH_LONG).show();
                // The identity extra card makes DownloadActivity show the reading-card heading and
                // image. The other extras fill its text views and give the address to view or
                // download.
                Intent intent = new Intent(v.getContext(), DownloadActivity.class);
                intent.putExtra("identity", "card");
                intent.putExtra("subject", filteredUserList.get(position).getSubject());
                intent.putExtra("class",filteredUserList.get(position).getClasss());
                intent.putExtra("medium",filteredUserList.get(position).getMedium());
                intent.putExtra("url",filteredUserList.get(position).getUrl());
                v.getContext().startActivity(intent);

            }
        });
    }

    @Override
    public int getItemCount() {
        // Counts the filtered list, so the row count drops as a query narrows the results.
        return filteredUserList.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // Runs on a worker thread, so the shown list is only swapped in publishResults.
                String charString = constraint.toString();
                ArrayList<User> result;
                // An empty query shows the full list again.
                if (charString.isEmpty()) {
                    result = userList;
                } else {
                    ArrayList<User> filteredList = new ArrayList<>();
                    for (User user : userList) {
                        // Both subject and query are lowercased before the substring test, so the
                        // query "math" keeps a subject of "Applied Mathematics".
                        if (user.getSubject().toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(user);
                        }
                    }

                    result = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = result;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Runs on the main thread. The cast holds because performFiltering stores an
                // ArrayList<User> in values in both branches.
                filteredUserList = (ArrayList<User>) results.values;
                notifyDataSetChanged();
            }
        };
    }
}
