/*
 * Binds a list of ItemDetailServizi to rows of item_list_view, one row per list entry. Each row's
 * image is picked from imgid by the entry's imageNumber, and its two text fields are filled from
 * descser and risultatoser. When Android passes back a recycled row, getView reuses it with its
 * cached ViewHolder, so findViewById runs only when a row is first inflated.
 */
package com.renririx.sexylovetest;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class ItemListaSexAdapter extends BaseAdapter {
	private ArrayList<ItemDetailServizi> itemDetailsArrayList;

	// immagini delle posizioni, indicizzate da imageNumber - 1
	private Integer[] imgid = { R.drawable.spagnola_80, R.drawable.sodomia_80,
			R.drawable.altalena_80, R.drawable.nascondino_80,
			R.drawable.peco_80, R.drawable.fiore_loto_80,
			R.drawable.battello_ebbro, R.drawable.cucchiaino_80,
			R.drawable.il_69_80, R.drawable.gambe_in_spalla_80,
			R.drawable.gli_scimpanze_80, R.drawable.il_cavallo_al_galoppo_80,
			R.drawable.il_cavallo_capovolto_80,
			R.drawable.il_collare_di_venere_80, R.drawable.il_fiore_sbocciato_80,
			R.drawable.il_loto_capovolto_80, R.drawable.la_barca_80,
			R.drawable.la_bella_addormentata_80,
			R.drawable.la_bestia_a_due_teste_80, R.drawable.la_botta_80,
			R.drawable.la_capriola_80, R.drawable.la_carriola_80 };

	private LayoutInflater l_Inflater;

	/**
	 * Keeps the caller's list itself, not a copy, so getCount and getView see later changes to it;
	 * a null list makes getCount throw.
	 */
	public ItemListaSexAdapter(Context context,
			ArrayList<ItemDetailServizi> results) {
		itemDetailsArrayList = results;
		l_Inflater = LayoutInflater.from(context);
	}

	public int getCount() {
		return itemDetailsArrayList.size();
	}

	public Object getItem(int position) {
		return itemDetailsArrayList.get(position);
	}

	/**
	 * The row id is just the position, so an entry's id changes if the list is reordered.
	 */
	public long getItemId(int position) {
		return position;
	}

	static class ViewHolder {
		TextView txt_itemNameser;
		TextView txt_itemDescser;
		TextView txt_itemRisultatoser;
		ImageView itemImageser;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = l_Inflater.inflate(R.layout.item_list_view, null);
			holder = new ViewHolder();

			holder.itemImageser = (ImageView) convertView
					.findViewById(R.id.image);

			holder.txt_itemDescser = (TextView) convertView
					.findViewById(R.id.desc);

			holder.txt_itemRisultatoser = (TextView) convertView
					.findViewById(R.id.risultato);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// imageNumber is 1-based: 1 picks the first imgid entry and 22 the last, while 0 or
		// anything above 22 throws ArrayIndexOutOfBoundsException.
		holder.itemImageser
				.setImageResource(imgid[itemDetailsArrayList.get(position)
						.getImageNumber() - 1]);

		holder.txt_itemDescser.setText(itemDetailsArrayList.get(position)
				.getDescser());

		holder.txt_itemRisultatoser.setText(itemDetailsArrayList.get(position)
				.getRisultatoser());

		return convertView;
	}

}
