/*
 * Binds an array of Orar entries to a RecyclerView, one linie_orar item per entry, and each item
 * shows the day and time span with the group, the teacher, the room, and the activity type with
 * the subject.
 */
package ro.dalmeren.pdm.app;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ro.dalmeren.pdm.app.model.Orar;

public class AdapterOrar extends RecyclerView.Adapter<AdapterOrar.ViewHolder>
{
    private Orar[] orar;
    /**
     * Captured from the parent in onCreateViewHolder and read by onBindViewHolder, so binding
     * relies on a holder having been created first.
     */
    private Context context;

    public AdapterOrar(Orar[] orar)
    {
        this.orar = orar;
    }

    @NonNull
    @Override
    public AdapterOrar.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i)
    {
        context = viewGroup.getContext();
        View linieOrar = LayoutInflater.from(context).inflate(R.layout.linie_orar, viewGroup, false);
        return new ViewHolder(linieOrar);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int i)
    {
        // Ziua is shifted to a zero-based index for getDayName, so Ziua 1 passes 0; the resulting
        // text reads as "day, OraStart-OraSfirsit, Grupa".
        holder.txtData.setText(Util.getDayName(context, orar[i].Ziua-1) + ", " + orar[i].OraStart + "-" + orar[i].OraSfirsit + ", " + orar[i].Grupa);
        holder.txtCadruDidactic.setText(orar[i].CadruDidactic);
        holder.txtSala.setText(orar[i].Sala);
        String strTipActivitate = "";

        // "C" and "S" become the localized curs and seminar strings, and any other code is shown
        // as it is, placed before the subject name.
        if(orar[i].TipActivitate.equals("C"))
            strTipActivitate = context.getResources().getString(R.string.curs);
        else if(orar[i].TipActivitate.equals("S"))
            strTipActivitate = context.getResources().getString(R.string.seminar);
        else
            strTipActivitate = orar[i].TipActivitate;

        holder.txtDisciplina.setText(strTipActivitate + " " + orar[i].Disciplina);
    }

    @Override
    public int getItemCount()
    {
        // The array passed to the constructor must not be null, because its length is read
        // directly.
        return orar.length;
    }


    public static class ViewHolder extends  RecyclerView.ViewHolder
    {
        TextView txtData;
        TextView txtCadruDidactic;
        TextView txtSala;
        TextView txtDisciplina;

        public ViewHolder(@NonNull View itemView)
        {
            super(itemView);
            txtData = itemView.findViewById(R.id.data);
            txtCadruDidactic = itemView.findViewById(R.id.cadru_didactic);
            txtSala = itemView.findViewById(R.id.sala);
            txtDisciplina = itemView.findViewById(R.id.disciplina);
        }
    }


}
