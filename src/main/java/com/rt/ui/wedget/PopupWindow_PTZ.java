package com.rt.ui.wedget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.rtp2p.R;

import java.util.ArrayList;

/**
 * Preset picker of the live view: a grid of preset indices 1 to MAX_INDEX. Picking one reports
 * (index, command) and closes the popup. Indices 1 to 8 are the camera's own preset slots, whose
 * "call" commands are 31, 33, ... 45 (the "set" command is one less, as Preset sends it); so
 * index 1 gives 31, the screen's default. From 9 on the command is the preset number itself,
 * which Preset and Call send with 70 and 80.
 */
public class PopupWindow_PTZ extends PopupWindow {
    private static final int MAX_INDEX = 128;

    public interface PTZOnClickListener {
        void preButtonOnClick(int index, int command);
    }

    private PTZOnClickListener listener;

    /** window is the host's window, which the host dims itself while the popup is open. */
    public PopupWindow_PTZ(Context context, Window window, int width, int height) {
        super(LayoutInflater.from(context).inflate(R.layout.popup_ptz_preset, null), width, height, true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setOutsideTouchable(true);
        ArrayList<String> indices = new ArrayList<>();
        for (int i = 1; i <= MAX_INDEX; i++) {
            indices.add(String.valueOf(i));
        }
        GridView grid = getContentView().findViewById(R.id.ptz_preset_grid);
        grid.setAdapter(new ArrayAdapter<>(context, R.layout.item_ptz_preset, indices));
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                int index = position + 1;
                listener.preButtonOnClick(index, commandOf(index));
                dismiss();
            }
        });
    }

    private static int commandOf(int index) {
        return index < 9 ? 31 + 2 * (index - 1) : index;
    }

    public void setPtzButtonOnClickListener(PTZOnClickListener listener) {
        this.listener = listener;
    }
}
