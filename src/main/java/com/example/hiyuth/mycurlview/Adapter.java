/*
 * Binds a list of album records to rows that show a title and a thumbnail read from external
 * storage, and wires the album list's click handlers. Each getView call inflates a fresh row and
 * loads <album id>/1.jpg as the thumbnail. It also re-registers the item click and long-click
 * listeners on Main2Activity.albumlist, which look up the album by the clicked position in the
 * same shared list. A click opens CurlActivity with the album's folder, image count and title. A
 * long click offers deletion, which removes the database record on a background thread and the
 * list entry at once.
 */
package com.example.hiyuth.mycurlview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;

public class Adapter extends BaseAdapter {
    Context context;
    /**
     * Held by reference from the constructor, so the delete path below removes entries from the
     * caller's list directly.
     */
    ArrayList<album> userArrayList;
    ViewHolder holder;
    /**
     * Last position passed to getView; the click handlers use their own position arguments
     * instead.
     */
    int position;
    /**
     * Moved from 1 to 2 by getCount the first time the list is seen non-empty; tostop2 does the
     * same for an empty list, and neither changes the count returned.
     */
    int tostop = 1;
    /**
     * The dialog currently shown by a long click; the choice handler dismisses it through this
     * field.
     */
    AlertDialog optionmenu;
    Date date1;
    String imagepath;

    int tostop2 = 1;
    int wantedChild;
    float historicX = Float.NaN, historicY = Float.NaN;
    static final int DELTA = 50;

    enum Direction {LEFT, RIGHT;}

    public Adapter(Context context, ArrayList<album> userArrayList) {
        this.context = context;
        this.userArrayList = userArrayList;
    }

    @Override
    public int getCount() {

        // Both branches return the list size, so an empty list yields 0 rows.
        if (userArrayList.size() == 0) {
            if (tostop2 == 1) {
                tostop2++;
            }
            return 0;
        } else {
            if (tostop == 1) {
                tostop++;
            }
            return userArrayList.size();
        }
    }

    @Override
    public Object getItem(int position) {
        Log.d("getcount2", "getCount:2 ");
        return userArrayList.get(position);
    }


    @Override
    public long getItemId(int position) {
        Log.d("getcount3", "getCount:3 ");
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        Log.d("viewopoutif", "getView: ");
        this.position = position;
        // A new row is inflated on every call and convertView is not reused, so each row gets its
        // own freshly filled holder.
        View rowView = inflater.inflate(R.layout.row1, null);
        holder = new ViewHolder();
        TextView TxtTitle = rowView.findViewById(R.id.titleTextView);
        ImageView img = rowView.findViewById(R.id.imageView2);
        holder.imageView = img;
        holder.title = TxtTitle;
        final album p = userArrayList.get(position);

        // The thumbnail path is <external storage>/<album id>/1.jpg, the first page of the folder
        // that CurlActivity pages through.
        File img2 = new File(Environment.getExternalStorageDirectory() + "/" + p.getAlbumid() + "/1.jpg");
        String str = String.valueOf(img2);
        Log.d("rootimg", "getView: " + str);
        // decodeFile returns null when the file is missing or cannot be decoded, which leaves the
        // image view empty.
        Bitmap BMP = BitmapFactory.decodeFile(str);

        //setting the values

        holder.imageView.setImageBitmap(BMP);
        holder.albumid = p.getAlbumid();
        holder.title.setText(p.getTitle());
        holder.ID = p.getId();
        holder.noofimage = p.getNoofimage();


        // Registered on the whole list on every getView call, so the newest registration replaces
        // the previous one; the handler reads the album from userArrayList by the clicked
        // position, not by the row that set it.
        Main2Activity.albumlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                final album p = userArrayList.get(position);
                String FolderName = p.getAlbumid();
                String Noofimg = p.getNoofimage();
                String Title = p.getTitle();
                Log.d("onItemClick", "onItemClick: " + FolderName);
                // The extra keys foldername, noofimg and title are the ones CurlActivity.onCreate
                // reads.
                Intent i = new Intent(context, CurlActivity.class);
                i.putExtra("foldername", FolderName);
                i.putExtra("noofimg", Noofimg);
                i.putExtra("title", Title);


                context.startActivity(i);

            }
        });

        Main2Activity.albumlist.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {


            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, final int pos, long id) {

                // The album id is captured before the dialog opens, so the delete uses this value
                // even after the list changes.
                final String albumid = userArrayList.get(pos).getAlbumid();
                final CharSequence[] items = {" Delete ", " Cancel "};
                final AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.myBackgroundStyle);
                builder.setTitle("Select Option");
                Log.d("d ", "onItemLongClick: " + albumid);

                // No item is preselected (-1), so tapping Delete or Cancel fires onClick right
                // away.
                builder.setSingleChoiceItems(items, -1, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                // The database delete runs off the UI thread; the list entry is
                                // removed and the view refreshed without waiting for it.
                                Runnable DeleteThread = new Runnable() {
                                    public void run() {
                                        new DatabaseHelper(context).delete(albumid);
                                    }
                                };
                                Thread d_thread = new Thread(DeleteThread);
                                d_thread.start();
                                userArrayList.remove(pos);
                                notifyDataSetChanged();

                                break;

                            case 1:
                                optionmenu.dismiss();
                        }

                        // Reached after either choice, closing the dialog stored in optionmenu.
                        optionmenu.dismiss();
                    }

                });

                // The dialog is stored before it is shown so the choice handler above can dismiss
                // it.
                optionmenu = builder.create();
                optionmenu.show();

                return true;
            }
        });
        return rowView;
    }

    /**
     * Bundles the row's views and album values; getView fills a new one for each row and keeps the
     * latest in the holder field.
     */
    private class ViewHolder {
        String albumid, noofimage;
        ImageView imageView;
        TextView title;
        Integer ID;

    }


}
