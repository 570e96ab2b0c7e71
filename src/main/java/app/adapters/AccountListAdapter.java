/*
 * Shows a list of strings as rows in a list widget. Each row inflates account_list_item once and
 * then reuses it, writing the string at its position into the tv text view.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.altevel.delta.recovery.files.R;

import java.util.ArrayList;

public class AccountListAdapter extends BaseAdapter {
    public ArrayList<String> names;
    public Context xontext;

    /**
     * The list is kept by reference, so later edits to it show only after the adapter is told that
     * its data changed.
     */
    public AccountListAdapter(ArrayList<String> arrayList, Context context) {
        this.names = arrayList;
        this.xontext = context;
    }

    public int getCount() {
        return this.names.size();
    }

    public Object getItem(int i) {
        return this.names.get(i);
    }

    public long getItemId(int i) {
        return (long) i;
    }

    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(this.xontext).inflate(R.layout.account_list_item, (ViewGroup) null);
        }
        ((TextView) view.findViewById(R.id.tv)).setText(this.names.get(i));
        return view;
    }
}
