/*
 * Binds the promotion app list to RecyclerView rows. Each row shows the app's name, description
 * and icon, plus an install button that is disabled and labelled completed for installed apps. A
 * tap on the button passes the item's url to the ButtonClick_Listner given to the constructor.
 */
package com.example.calendaradbapp.inAppADs.adFree;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.marathi.calendars.R;
import com.squareup.picasso.Picasso;


import java.util.ArrayList;

public class appList_adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  /**
   * Holds the caller's ArrayList reference itself, not a copy.
   */
  public ArrayList<AppDownoladOffer_item> list;
  public Activity activity;
  public ButtonClick_Listner listner;

  public appList_adapter(
      ArrayList<AppDownoladOffer_item> list, Activity activity, ButtonClick_Listner listner) {
    this.list = list;
    this.activity = activity;
    this.listner = listner;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view =
        LayoutInflater.from(parent.getContext())
            .inflate(R.layout.offer_app_list_item, parent, false);
    return new ViewHolder(view);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
    final AppDownoladOffer_item item = list.get(position);
    // The cast holds because onCreateViewHolder returns this class's ViewHolder.
    final ViewHolder viewHolder = (ViewHolder) holder;
    viewHolder.tv_itemName.setText(item.getName());
    viewHolder.tv_desc.setText(item.getDesc());

    // The icon is loaded with Picasso only when the item has one.
    if (item.getIcon() != null) {
      Picasso.with(activity).load(item.getIcon()).into(viewHolder.imageView, null);
    }
    // Both branches set the enabled state and the text, so a recycled row does not keep the
    // previous item's button state.
    if (item.isInstallStatus()) {
      viewHolder.bt_install.setEnabled(false);
      viewHolder.bt_install.setText(activity.getString(R.string.completed));
    } else {
      viewHolder.bt_install.setEnabled(true);
      viewHolder.bt_install.setText(activity.getString(R.string.install));
    }
    viewHolder.bt_install.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // The final item is captured, so each row's button reports its own item's url.
            listner.installButton_click(item.getUrl());
          }
        });
  }

  @Override
  public int getItemCount() {
    return list.size();
  }

  public static class ViewHolder extends RecyclerView.ViewHolder {
    public ImageView imageView;
    public TextView tv_itemName, tv_desc;
    public Button bt_install;

    public ViewHolder(View itemView) {
      super(itemView);
      tv_itemName = itemView.findViewById(R.id.tv_name);
      tv_desc = itemView.findViewById(R.id.tv_des);
      bt_install = itemView.findViewById(R.id.bt_install);
      imageView = itemView.findViewById(R.id.iv_image);
    }
  }
}
