package ro.dalmeren.pdm.app;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import ro.dalmeren.pdm.app.model.Curs;

public class CursuriAdapter extends BaseAdapter
{
    private Curs[] cursuri;
    private LayoutInflater mInflater;

    public CursuriAdapter(Context context, Curs[] cursuri)
    {
        // Cache the LayoutInflater to avoid asking for a new one each time.
        this.cursuri = cursuri;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * The number of items in the list is the number of courses
     * in our array.
     *
     * @see android.widget.ListAdapter#getCount()
     */
    public int getCount() {
        return cursuri.length;
    }

    /**
     * Returns the course at the given position.
     *
     * @see android.widget.ListAdapter#getItem(int)
     */
    public Object getItem(int position) {
        return cursuri[position];
    }

    /**
     * Use the array index as a unique id.
     *
     * @see android.widget.ListAdapter#getItemId(int)
     */
    public long getItemId(int position) {
        return position;
    }

    /**
     * Make a view to hold each row.
     *
     * @see android.widget.ListAdapter#getView(int, android.view.View,
     *      android.view.ViewGroup)
     */
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // A ViewHolder keeps references to children views to avoid unnecessary calls
        // to findViewById() on each row.
        ViewHolder holder;

        // When convertView is not null, we can reuse it directly, there is no need
        // to reinflate it. We only inflate a new View when the convertView supplied
        // by ListView is null.
        if (convertView == null)
        {
            convertView = mInflater.inflate(R.layout.linie_curs, parent, false);

            // Creates a ViewHolder and store references to the three children views
            // we want to bind data to.
            holder = new ViewHolder();
            holder.txtCurs = convertView.findViewById(R.id.curs);
            holder.txtDescriere = convertView.findViewById(R.id.descriere);
            holder.txtDataPublicarii = convertView.findViewById(R.id.datatPublicarii);
            convertView.setTag(holder);
        }
        else
        {
            // Get the ViewHolder back to get fast access to the TextViews.
            holder = (ViewHolder) convertView.getTag();
        }
        holder.txtCurs.setText(convertView.getResources().getString(R.string.cursul) + cursuri[position].Id);
        holder.txtDescriere.setText(cursuri[position].Descriere);
        holder.txtDataPublicarii.setText(cursuri[position].DataPublicarii.substring(0, cursuri[position].DataPublicarii.indexOf("T")));
        return convertView;
    }

    static class ViewHolder
    {
        TextView txtCurs;
        TextView txtDescriere;
        TextView txtDataPublicarii;
    }
}
