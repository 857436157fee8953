/*
 * Builds a user record from a Firebase Realtime Database snapshot by copying each child value into
 * a public field. The result is Serializable, so it can be passed along as one object.
 */
package com.lanvalor.app.modal.firebase;

import com.firebase.client.DataSnapshot;

import java.io.Serializable;

public class UserLogin implements Serializable{

    public String id;
    public String name;
    public int isOnline;
    public long date;
    public String user_image;
    public String device;
    public int block;
    public int report;

    /**
     * Each field is read from the child whose key matches the field name, with String, int or long
     * as the target type; no child is checked for presence before it is read.
     */
    public static UserLogin parseMessage(DataSnapshot snapshot){
        UserLogin user=new UserLogin();
        user.id=snapshot.child("id").getValue(String.class);
        user.name=snapshot.child("name").getValue(String.class);
        user.device=snapshot.child("device").getValue(String.class);
        user.isOnline=snapshot.child("isOnline").getValue(int.class);
        user.date=snapshot.child("date").getValue(long.class);
        user.user_image=snapshot.child("user_image").getValue(String.class);
        user.block=snapshot.child("block").getValue(int.class);
        user.report=snapshot.child("report").getValue(int.class);
        return user;
    }
}
