/*
 * Binds User items to question rows and filters them by subject. It keeps two list references:
 * userList is the full set the filter searches, and filteredUserList is what getItemCount and
 * onBindViewHolder read. Both start as the same list, and publishResults swaps only the second.
 * Tapping a row's layout opens DownloadActivity with that row's subject, class, medium and url.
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

public class QuestionAdapter extends RecyclerView.Adapter<QuestionAdapter.MyViewHolder> implements Filterable {
    /**
     * Source for every filter run; it is not replaced after construction.
     */
    private ArrayList<User> userList;
    /**
     * Starts as the same object as userList, so the full list is shown before any filter runs.
     */
    private ArrayList<User> filteredUserList;
    private Context context;
    private CustomItemClickListener customItemClickListener;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView id;
        private TextView userId;
        private TextView userTitle;
        private TextView medium;
        private TextView year;
        RelativeLayout layout;
        private TextView userBody;
        ImageView img;

        /**
         * Looks up the row layout and the four text views that onBindViewHolder fills.
         */
        public MyViewHolder(View view) {
            super(view);

            layout = view.findViewById(R.id.rl_linearLayout_text_book);
            userId = view.findViewById(R.id.userId);
            userTitle = view.findViewById(R.id.userTitle);
            medium = view.findViewById(R.id.medium);
            year = view.findViewById(R.id.year);
        }
    }

    public QuestionAdapter(Context context, ArrayList<User> userList, CustomItemClickListener custom) {

        this.userList = userList;
        this.filteredUserList = userList;
        this.context = context;
        this.customItemClickListener = custom;
    }

    @Override
    public QuestionAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_question, parent, false);
        MyViewHolder holder = new MyViewHolder(itemView);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(context.getApplicationContext(), "clicked", Toast.LENGTH_LONG).show();
                Intent intent = new Intent(context.getApplicationContext(), DownloadActivity.class);

            }
        });

        return holder;

    }

    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // Reads from filteredUserList, so position indexes the filtered rows, not the full list.
        holder.userId.setText("Class : "+filteredUserList.get(position).getClasss());
        holder.userTitle.setText("Subject : " + filteredUserList.get(position).getSubject());
        holder.medium.setText("Medium: " + filteredUserList.get(position).getMedium());
        holder.year.setText("Year: " + filteredUserList.get(position).getYear());
        // The listener keeps the position from this bind. After a filter, notifyDataSetChanged
        // rebinds every row, so the position matches the shown list again.
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(context, filteredUserList.get(position).getSubject(), Toast.LENGTH_LONG).show();
                Intent intent = new Intent(view.getContext(), DownloadActivity.class);
                // The identity extra q is passed to DownloadActivity together with the row's
                // fields.
                intent.putExtra("identity", "q");
                intent.putExtra("subject", filteredUserList.get(position).getSubject());
                intent.putExtra("class", filteredUserList.get(position).getClasss());
                intent.putExtra("medium", filteredUserList.get(position).getMedium());
                intent.putExtra("url", filteredUserList.get(position).getUrl());
                view.getContext().startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Counting the filtered list makes the RecyclerView show only the matching rows.
        return filteredUserList.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // Runs on a worker thread, so the shown list is only swapped in publishResults.
                String charText = charSequence.toString();
                ArrayList<User> result;
                // An empty query returns the full list, which restores every row once the search
                // box is cleared.
                if (charText.isEmpty()) {
                    result = userList;
                } else {
                    ArrayList<User> newArraylist = new ArrayList<>();
                    for (User user : userList) {
                        // Both sides are lowercased, so the match is a case-insensitive substring
                        // of the subject: the query MAT becomes mat and matches a subject
                        // Mathematics, which becomes mathematics.
                        if (user.getSubject().toLowerCase().contains(charText.toLowerCase())) {
                            newArraylist.add(user);
                        }
                    }
                    result = newArraylist;
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = result;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // The cast holds because performFiltering always stores an ArrayList<User> in
                // values.
                filteredUserList = (ArrayList<User>) filterResults.values;
                // A full refresh is used because the new list can differ in size from the old one.
                notifyDataSetChanged();
            }
        };
    }
}
