/*
 * Binds a list of ItemDetailStatistic to rows of item_list_view_statistic, writing NomeLei,
 * NomeLui, PercLove and PercSex into four text views of each row. As in the other adapter, a
 * recycled row's ViewHolder tag saves the findViewById lookups, and getItemId returns the
 * position.
 */
package com.renririx.sexylovetest;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;

public class ItemListaStatisticAdapter extends BaseAdapter {
	private ArrayList<ItemDetailStatistic> itemDetailsArrayList;

	private LayoutInflater l_Inflater;

	public ItemListaStatisticAdapter(Context context,
			ArrayList<ItemDetailStatistic> results) {
		// The caller's list is held by reference, so edits to it show up the next time rows are
		// drawn.
		itemDetailsArrayList = results;
		l_Inflater = LayoutInflater.from(context);
	}

	public int getCount() {
		return itemDetailsArrayList.size();
	}

	public Object getItem(int position) {
		return itemDetailsArrayList.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	static class ViewHolder {
		TextView txt_itemNomeLei;
		TextView txt_itemNomeLui;
		TextView txt_itemPercLove;
		TextView txt_itemPercSex;
		Button btnDelete;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Only a null convertView is inflated and tagged; every recycled view is assumed to carry
		// the ViewHolder set here, so a view from another layout must not reach this method.
		if (convertView == null) {
			convertView = l_Inflater.inflate(R.layout.item_list_view_statistic,
					null);
			holder = new ViewHolder();

			holder.txt_itemNomeLei = (TextView) convertView.findViewById(R.id.Lei);

			holder.txt_itemNomeLui = (TextView) convertView
					.findViewById(R.id.Lui);

			holder.txt_itemPercLove = (TextView) convertView
					.findViewById(R.id.PercLove);
			holder.txt_itemPercSex = (TextView) convertView
					.findViewById(R.id.PercSex);
			holder.btnDelete = (Button) convertView
					.findViewById(R.id.buttonItemListStatistic);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Each setText runs on every call, recycled or not, so a reused row never keeps a previous
		// entry's text.
		holder.txt_itemNomeLei.setText(itemDetailsArrayList.get(position)
				.getNomeLei());

		holder.txt_itemNomeLui.setText(itemDetailsArrayList.get(position)
				.getNomeLui());

		holder.txt_itemPercLove.setText(itemDetailsArrayList.get(position)
				.getPercLove());

		holder.txt_itemPercSex.setText(itemDetailsArrayList.get(position)
				.getPercSex());

		return convertView;
	}

}
