/*
 * Receives Firebase Cloud Messaging events. On a new registration token it subscribes the device
 * to the "users" topic; on a message with a notification payload it posts a system notification.
 * If the payload has an image URL, Glide fetches it as a bitmap in the background and the
 * notification is posted from the load callback; otherwise it is posted at once with no picture.
 * showNotification builds the tap intent from chosen data keys, creates the "FirstBell" channel on
 * Android 8 and later, and posts under an id taken from the clock.
 */
package com.student.app;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import org.jetbrains.annotations.NotNull;

public class ForegroundNotificationService extends FirebaseMessagingService {
    @Override
    public void onNewToken(@NonNull @NotNull String token) {
        super.onNewToken(token);
        // Runs whenever the token changes, so the topic subscription is made again along with it.
        Log.d("token_id",token);
        FirebaseMessaging.getInstance().subscribeToTopic("users");
    }

    @Override
    public void onMessageReceived(@NonNull @NotNull RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        Log.d("print_data","Message received");

        // A data-only message has no notification payload, so there is nothing to show.
        // getNotification() is read here and again in showNotification for the title and body.
        if(remoteMessage.getNotification()==null)
            return;
        if(remoteMessage.getNotification().getImageUrl()!=null)
        {
            // Loading is asynchronous, so this method returns before the notification is posted;
            // the callback keeps remoteMessage for later use.
            Glide.with(getApplicationContext()).asBitmap().load(remoteMessage.getNotification().getImageUrl())
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull @NotNull Bitmap resource, @Nullable @org.jetbrains.annotations.Nullable Transition<? super Bitmap> transition) {
                            showNotification(remoteMessage,resource);
                        }

                        // The bitmap is handed on in onResourceReady and is not kept by this
                        // target, so there is nothing to release here.
                        @Override
                        public void onLoadCleared(@Nullable @org.jetbrains.annotations.Nullable Drawable placeholder) {

                        }
                    });
        }
        else
            showNotification(remoteMessage,null);
    }

    private void showNotification(RemoteMessage remoteMessage, Bitmap resource) {

        // Intent for the action "OPEN", kept to this app, so it resolves to its activity that
        // declares that action. Only the FullName, Roll and Address data keys are passed on, each
        // only if present.
        Intent intent= new Intent("OPEN").setPackage(getPackageName());
        Bundle bundle = new Bundle();

        if(remoteMessage.getData().containsKey("FullName"))
        {
            Log.d("print_data",remoteMessage.getData().get("FullName")+" From Service");
            bundle.putString("FullName",remoteMessage.getData().get("FullName"));
        }
        if(remoteMessage.getData().containsKey("Roll"))
        {
            Log.d("print_data",remoteMessage.getData().get("Roll")+" From Service");
            bundle.putString("Roll",remoteMessage.getData().get("Roll"));
        }
        if(remoteMessage.getData().containsKey("Address"))
        {
            Log.d("print_data",remoteMessage.getData().get("Address")+" From Service");
            bundle.putString("Address",remoteMessage.getData().get("Address"));
        }

        intent.putExtras(bundle);

         // Request code 0 with FLAG_UPDATE_CURRENT means every notification shares one
         // PendingIntent. Tapping an older notification delivers the extras of the latest one.
         // FLAG_IMMUTABLE keeps whoever sends it from filling in the intent.
         PendingIntent contentIntent = PendingIntent.getActivity(this,0,intent,PendingIntent.FLAG_UPDATE_CURRENT|PendingIntent.FLAG_IMMUTABLE);

        // Sound and priority on the builder take effect directly only before Android 8; from then
        // on, the channel's importance governs.
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(),"FirstBell")
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentIntent(contentIntent)
                .setSound(defaultSoundUri)
                .setContentTitle(remoteMessage.getNotification().getTitle())
                .setContentText(remoteMessage.getNotification().getBody())
                .setPriority(NotificationCompat.PRIORITY_HIGH);
        if(resource != null)
        {
                  // bigLargeIcon(null) hides the large icon when expanded, so the image appears as
                  // a thumbnail when collapsed and as the full picture when expanded.
                  builder.setLargeIcon(resource).setStyle(
                          new NotificationCompat.BigPictureStyle()
                                  .bigPicture(resource).bigLargeIcon(null)
                  );
        }

        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(getApplicationContext());

        // Notification channels exist only from Android 8; the id here has to match the one given
        // to the builder above.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
        NotificationChannel channel = new NotificationChannel("FirstBell","FirstBell", NotificationManager.IMPORTANCE_DEFAULT);
           notificationManager.createNotificationChannel(channel);
        }
        // The id is the current time in milliseconds cut to 32 bits, so notifications posted at
        // different moments get different ids and stack instead of replacing one another.
        notificationManager.notify((int)(System.currentTimeMillis()),builder.build());
    }
}
