package ro.dalmeren.pdm.app;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import ro.dalmeren.pdm.app.model.Anunt;

public class AdapterAnunturi extends BaseAdapter
{
    private Anunt[] anunturi;
    private LayoutInflater mInflater;

    public AdapterAnunturi(Context context, Anunt[] anunturi)
    {
        // Cache the LayoutInflater to avoid asking for a new one each time.
        this.anunturi = anunturi;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * The number of items in the list is the number of announcements
     * in our array.
     *
     * @see android.widget.ListAdapter#getCount()
     */
    public int getCount() {
        return anunturi.length;
    }

    /**
     * Returns the announcement at the given position.
     *
     * @see android.widget.ListAdapter#getItem(int)
     */
    public Object getItem(int position) {
        return anunturi[position];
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
            convertView = mInflater.inflate(R.layout.linie_anunt, parent, false);

            // Creates a ViewHolder and store references to the two children views
            // we want to bind data to.
            holder = new ViewHolder();
            holder.txtData = convertView.findViewById(R.id.data);
            holder.txtMesaj = convertView.findViewById(R.id.mesaj);
            convertView.setTag(holder);
        }
        else
        {
            // Get the ViewHolder back to get fast access to the TextViews.
            holder = (ViewHolder) convertView.getTag();
        }
        holder.txtData.setText(anunturi[position].Data.substring(0, anunturi[position].Data.indexOf("T")));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            holder.txtMesaj.setText(Html.fromHtml(anunturi[position].Mesaj,Html.FROM_HTML_MODE_LEGACY));
        else
            holder.txtMesaj.setText(Html.fromHtml(anunturi[position].Mesaj));

        holder.txtMesaj.setMovementMethod(LinkMovementMethod.getInstance());
        return convertView;
    }

    static class ViewHolder
    {
        TextView txtData;
        TextView txtMesaj;
    }
}
