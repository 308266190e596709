/*
 * Binds text-book User records to list_item rows and filters them by subject, following the same
 * pattern as CardAdapter. userList keeps every record passed in, and filteredUserList is what the
 * rows show. A Filter from getFilter swaps a new filtered list in and redraws. Tapping a row's
 * layout opens DownloadActivity with the row's details and an identity of text, so that screen
 * shows the text-book heading and image.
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

public class CustomAdapter extends RecyclerView.Adapter<CustomAdapter.MyViewHolder> implements Filterable {

    private Context context;
    /**
     * Every record given to the constructor; the filter searches only this list, so clearing the
     * query restores all rows.
     */
    private ArrayList<User> userList;
    /**
     * The rows currently shown, read by binding and counting. It is the same object as userList
     * until publishResults replaces it.
     */
    private ArrayList<User> filteredUserList;
    private CustomItemClickListener customItemClickListener;

    public CustomAdapter(Context context, ArrayList<User> userList,
                         CustomItemClickListener listener) {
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
                .inflate(R.layout.list_item, parent, false);
        final MyViewHolder myViewHolder = new MyViewHolder(itemView);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context.getApplicationContext(), DownloadActivity.class);
            }
        });
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // Labels are prefixed to each value, so a subject of Science shows as "Subject : Science".
        holder.userId.setText("Class : "+filteredUserList.get(position).getClasss());
        holder.userTitle.setText("Subject : "+filteredUserList.get(position).getSubject());
        holder.medium.setText("Medium : "+filteredUserList.get(position).getMedium());


        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Toast.makeText(context, filteredUserList.get(position).getSubject(), Toast.LENGTH_LONG).show();
                Intent intent = new Intent(v.getContext(), DownloadActivity.class);
                // The identity extra text selects the text-book heading and image in
                // DownloadActivity. The url extra is what that screen later views or downloads.
                intent.putExtra("identity", "text");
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
        // Follows the filtered list, so a query that matches nothing leaves zero rows.
        return filteredUserList.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // An empty query restores the full list; otherwise rows whose subject holds the
                // query, ignoring case, are kept.
                // Runs on a worker thread, so the shown list is only swapped in publishResults.
                String charString = constraint.toString();
                ArrayList<User> result;
                if (charString.isEmpty()) {
                    result = userList;
                } else {
                    ArrayList<User> filteredList = new ArrayList<>();
                    for (User user : userList) {
                        // For example, the query "ENG" keeps a row whose subject is "English" but
                        // drops one whose subject is "Hindi".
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
                // Swapped on the main thread, and safe to cast because both filtering branches
                // store an ArrayList<User>.
                filteredUserList = (ArrayList<User>) results.values;
                notifyDataSetChanged();
            }
        };
    }
}
