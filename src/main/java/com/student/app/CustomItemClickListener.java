/*
 * Callback that receives a tapped row's User and an int.
 */
package com.student.app;

import com.student.app.model.User;

public interface CustomItemClickListener {
    void onItemClick(User item,int id);
}
