/*
 * Base list adapter holding a mutable raw List of items plus the context, inflater and list view
 * that subclasses use to build rows. setItem, addItems and removeItem change the list and call
 * notifyDataSetChanged so the attached view redraws. getView here returns null; subclasses
 * override it.
 */
package com.ralledex.client.act.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class DataListAdapter extends BaseAdapter {
	public List items;
	public Context context; 
	public LayoutInflater inflater;
	public View listView;


	public DataListAdapter(Context context, List items, View listView) {
		// A null list is replaced by an empty ArrayList, so items is non-null after construction
		// and getCount starts at 0.
		if (items == null) {
			this.items = new ArrayList();
		} else
			this.items = items;
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.listView = listView;
	}

	/**
	 * clear() does not notify, so a caller must call notifyDataSetChanged itself for the view to
	 * update.
	 */
	public final void clear() {
		if (items != null && items.size() > 0) {
			items.clear();
		}
	}

	public final void removeItem(int position) {
		if (items != null) {
			if (items != null && items.size() > 0) {
				items.remove(position);
                notifyDataSetChanged();
			}
		}
	}

	public final void setItem(int position, Object object) {
		if (items != null) {
			if (object != null) {
				items.set(position, object); 
				notifyDataSetChanged();
			}
		}
	}

	public final void addItems(List result) {
		if (items != null) {
			if (result != null && result.size() > 0) {
				items.addAll(result);
				notifyDataSetChanged();
			}
		}
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		return null;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
}
