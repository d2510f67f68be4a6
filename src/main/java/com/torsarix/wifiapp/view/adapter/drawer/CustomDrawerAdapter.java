/*
 * Builds the rows of a navigation drawer list: each row shows a DrawerItem's text, an icon picked
 * by matching that text against five menu string resources, and a divider styled by the item's
 * selected flag. setItemSelected clears every item's flag, sets one, and calls
 * notifyDataSetChanged so getView redraws the dividers. Rows are reused through a holder kept in
 * each view's tag.
 */
package com.torsarix.wifiapp.view.adapter.drawer;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torsarix.wifiapp.R;

import java.util.List;

public class CustomDrawerAdapter extends ArrayAdapter<DrawerItem> {

	Context context;
	List<DrawerItem> drawerItemList;
	int layoutResID;
	
	public CustomDrawerAdapter(Context context, int layoutResourceID,
			List<DrawerItem> listItems) {
		super(context, layoutResourceID, listItems);
		this.context = context;
		this.drawerItemList = listItems;
		this.layoutResID = layoutResourceID;
		
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        DrawerItemHolder drawerHolder;

        if (view == null) {
            // The context is cast to Activity, so the constructor must receive an Activity or the
            // first inflation throws ClassCastException.
            LayoutInflater inflater = ((Activity)context).getLayoutInflater();

            drawerHolder = new DrawerItemHolder();

            view = inflater.inflate(layoutResID, parent, false);
            drawerHolder.ItemName = (TextView) view
                    .findViewById(R.id.custom_drawer_item_text);
            drawerHolder.itemImage = (ImageView) view
                    .findViewById(R.id.custom_drawer_item_image);
            drawerHolder.dividerImage = (ImageView) view.findViewById(R.id.item_divider);

            // Storing the holder in the tag lets recycled rows skip the findViewById lookups; the
            // else branch reads it back.
            view.setTag(drawerHolder);

        } else {
            drawerHolder = (DrawerItemHolder) view.getTag();

        }

        DrawerItem dItem = this.drawerItemList.get(position);

        // The icon is chosen by comparing the text to localized strings. Text matching none of the
        // five gets no text or icon set here, so a recycled row keeps whatever it showed before.
        if(dItem.getText().equals(context.getResources().getString(R.string.MENU_list1_home))){
        	drawerHolder.ItemName.setText(dItem.getText());
            drawerHolder.itemImage.setImageResource(R.drawable.ic_map);
        }else if(dItem.getText().equals(context.getResources().getString(R.string.BUY_page_title))){
        	drawerHolder.ItemName.setText(dItem.getText());
            drawerHolder.itemImage.setImageResource(R.drawable.ic_buypass);
        }else if(dItem.getText().equals(context.getResources().getString(R.string.MENU_list2_account))){
        	drawerHolder.ItemName.setText(dItem.getText());
            drawerHolder.itemImage.setImageResource(R.drawable.ic_account);
        }else if(dItem.getText().equals(context.getResources().getString(R.string.MENU_list3_settings))){
        	drawerHolder.ItemName.setText(dItem.getText());
            drawerHolder.itemImage.setImageResource(R.drawable.ic_settings);
        }else if(dItem.getText().equals(context.getResources().getString(R.string.MENU_list5_hiw))){
        	drawerHolder.ItemName.setText(dItem.getText());
            drawerHolder.itemImage.setImageResource(R.drawable.ic_help);
        }
        
        // A selected row gets the toolbar drawable at full opacity with minimum height 2. Other
        // rows get light grey at 30% alpha with minimum height 1.
        if(dItem.isSelected()){
        	drawerHolder.dividerImage.setImageResource(R.drawable.custom_toolbar);
        	drawerHolder.dividerImage.setMinimumHeight(2);
        	drawerHolder.dividerImage.setAlpha(1f);
        }else{
        	drawerHolder.dividerImage.setImageResource(R.color.light_grey);
        	drawerHolder.dividerImage.setMinimumHeight(1);
        	drawerHolder.dividerImage.setAlpha(0.3f);
        }
        
        return view;
	}
	
	/**
	 * After this runs, at most one item is selected. An out-of-range position throws from get only
	 * after all flags have already been cleared.
	 */
	public void setItemSelected(int position){
		for(DrawerItem item : drawerItemList){
			item.setSelected(false);
		}
		drawerItemList.get(position).setSelected(true);
		notifyDataSetChanged();
	}

    /**
     * Caches the three child views of an inflated row.
     */
    private static class DrawerItemHolder {
        TextView ItemName;
        ImageView itemImage, dividerImage;
    }
	
}
