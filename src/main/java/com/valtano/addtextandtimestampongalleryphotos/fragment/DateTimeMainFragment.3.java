package com.valtano.addtextandtimestampongalleryphotos.fragment;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.valtano.addtextandtimestampongalleryphotos.R;
import com.valtano.addtextandtimestampongalleryphotos.utilitis.CommonFunction;
import com.valtano.addtextandtimestampongalleryphotos.utilitis.Interfaces.EventHanlder;
import com.valtano.addtextandtimestampongalleryphotos.utilitis.SharePref;
import java.util.ArrayList;
import java.util.List;

/**
 * Fragment with sixteen spinners, H1 to H16, that all show the same drop-down list. It restores
 * each spinner's saved choice from moSharePref.
 */
public class DateTimeMainFragment extends Fragment implements View.OnClickListener,  EventHanlder,
        AdapterView.OnItemSelectedListener {

    private CommonFunction moCommonFunction;
    /**
     * This is static, so every instance shares it. It must be assigned before setSpinnerAdaptersH
     * runs, because every block reads through it.
     */
    public static SharePref moSharePref;
    Spinner moHSpinner1;
    Spinner moHSpinner2;
    Spinner moHSpinner3;
    Spinner moHSpinner4;
    Spinner moHSpinner5;
    Spinner moHSpinner6;
    Spinner moHSpinner7;
    Spinner moHSpinner8;
    Spinner moHSpinner9;

    Spinner moHSpinner10;
    Spinner moHSpinner11;
    Spinner moHSpinner12;
    Spinner moHSpinner13;
    Spinner moHSpinner14;
    Spinner moHSpinner15;
    Spinner moHSpinner16;

    RelativeLayout mrlProgresslayout;
    /**
     * plantsList feeds the adapter, and plantsList1 is where a saved value is looked up. The two
     * must line up index for index, since an index found in plantsList1 is used as a position in
     * the spinner that shows plantsList.
     */
    List<String> plantsList = null;
    List<String> plantsList1 = null;
    /**
     * Slot i holds the value for spinner H(i+1). The list needs at least 16 elements before
     * setSpinnerAdaptersH runs, or set throws IndexOutOfBoundsException.
     */
    ArrayList<String> arrayList;


    String[] list;


     
    /* Set Adapters for Spinners*/
    void setSpinnerAdaptersH() {


        // One adapter instance is shared by all sixteen spinners, so any change to it shows up in
        // every one of them.
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getLifecycleActivity(), R.layout.spinner_item, plantsList){
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View mView = super.getDropDownView(position, convertView, parent);
                TextView mTextView = (TextView) mView;
                // These header positions must stay identical to the set in isEnabled. If entries
                // move in plantsList, update both places.
                if((position==0)||(position==1)||(position==4)||(position==6)||(position==10)||(position==13)){
                    // Header items are shown gray
                    mTextView.setTextColor(Color.GRAY);
                }
                else {
                    // Black is set explicitly because drop-down views are recycled through
                    // convertView. Without it, a row reused from a header would stay gray.
                    mTextView.setTextColor(Color.BLACK);
                }
                return mView;
            }

            @Override
            public int getCount() {
                return super.getCount();
            }
            @Override
            public boolean isEnabled(int position) {
                // Returning false keeps header rows from being picked in the drop-down.
                if((position==0)||(position==1)||(position==4)||(position==6)||(position==10)||(position==13)) {
                    // Header items cannot be selected
                    return false;
                }
                else {
                    return true;
                }

            }
        };
        dataAdapter.setDropDownViewResource(R.layout.spinner_item);



        ArrayAdapter<String>dataAdapterlist=new ArrayAdapter<String>(getContext(),android.R.layout.simple_spinner_item,list);
        dataAdapterlist
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        /***************H1 Spinner********************/
        moHSpinner1.setAdapter(dataAdapter);
        // When the saved value is null or empty, the spinner keeps its default position and slot 0
        // keeps whatever it already held.
        if (!TextUtils.isEmpty(DateTimeMainFragment.moSharePref.getH1())){
        // A saved single space goes to fixed position 23 and is passed to setdate as "SPACE"
        // rather than " ". Position 23 of plantsList must therefore stay the space entry.
        if (DateTimeMainFragment.moSharePref.getH1().equals(" ")){
            moHSpinner1.setSelection(23);
            arrayList.set(0, moCommonFunction.setdate(getLifecycleActivity(), "SPACE"));
        }else {
            // indexOf returns -1 when the saved value is not present in plantsList1.
            moHSpinner1.setSelection(plantsList1.indexOf(DateTimeMainFragment.moSharePref.getH1()));
            arrayList.set(0, moCommonFunction.setdate(getLifecycleActivity(), DateTimeMainFragment.moSharePref.getH1()));
        }}

        /***************H2 Spinner********************/
        moHSpinner2.setAdapter(dataAdapter);
        // This repeats the H1 pattern for H2 and slot 1. Each later block shifts both the spinner
        // and the slot by one, ending with H16 and slot 15.
        if (!TextUtils.isEmpty(DateTimeMainFragment.moSharePref.getH2())){
        if (DateTimeMainFragment.moSharePref.getH2().equals(" ")){
            moHSpinner2.setSelection(23);
            arrayList.set(1, moCommonFunction.setdate(getLifecycleActivity(), "SPACE"));
        }else {
            moHSpinner2.setSelection(plantsList1.indexOf(DateTimeMainFragment.moSharePref.getH2()));
            arrayList.set(1, moCommonFunction.setdate(getLifecycleActivity(), DateTimeMainFragment.moSharePref.getH2()));
        }}

        /***************H3 Spinner********************/
        moHSpinner3.setAdapter(dataAdapter);
        if (!TextUtils.isEmpty(DateTimeMainFragment.moSharePref.getH3())){
        if (DateTimeMainFragment.moSharePref.getH3().equals(" ")){
            moHSpinner3.setSelection(23);
            arrayList.set(2, moCommonFunction.setdate(getLifecycleActivity(), "SPACE"));
        }else {
            moHSpinner3.setSelection(plantsList1.indexOf(DateTimeMainFragment.moSharePref.getH3()));
            arrayList.set(2, moCommonFunction.setdate(getLifecycleActivity(), DateTimeMainFragment.moSharePref.getH3()));
        }}

        /***************H4 Spinner********************/
        moHSpinner4.setAdapter(dataAdapter);
        if (!TextUtils.isEmpty(DateTimeMainFragment.moSharePref.getH4())){
        if (DateTimeMainFragment.moSharePref.getH4().equals(" ")){
            moHSpinner4.setSelection(23);
            arrayList.set(3, moCommonFunction.setdate(getLifecycleActivity(), "SPACE"));
        }else {
            moHSpinner4.setSelection(plantsList1.indexOf(DateTimeMainFragment.moSharePref.getH4()));
            arrayList.set(3, moCommonFunction.setdate(getLifecycleActivity(), DateTimeMainFragment.moSharePref.getH4()));
        }}



        /***************H5 Spinner********************/
        moHSpinner5.setAdapter(dataAdapter);
        if (!TextUtils.isEmpty(DateTimeMainFragment.moSharePref.getH5())){
        if (DateTimeMainFragment.moSharePref.getH5().equals(" ")){
            moHSpinner5.setSelection(23);
            arrayList.set(4, moCommonFunction.setdate(getLifecycleActivity(), "SPACE"));
        }else {
            moHSpinner5.setSelection(plantsList1.indexOf(DateTimeMainFragment.moSharePref.getH5()));
            arrayList.set(4, moCommonFunction.setdate(getLifecycleActivity(), DateTimeMainFragment.moSharePref.getH5()));
        }}

        /***************H6 Spinner********************/
        moHSpinner6.setAdapter(dataAdapter);
        if (!TextUtils.isEmpty(DateTimeMainFragment.moSharePref.getH6())){
        if (DateTimeMainFragment.moSharePref.getH6().equals(" ")){
            moHSpinner6.setSelection(23);
            arrayList.set(5, moCommonFunction.setdate(getLifecycleActivity(), "SPACE"));
        }else {
            moHSpinner6.setSelection(plantsList1.indexOf(DateTimeMainFragment.moSharePref.getH6()));
            arrayList.set(5, moCommonFunction.setdate(getLifecycleActivity(), DateTimeMainFragment.moSharePref.getH6()));
        }}

        /***************H7 Spinner********************/
        moHSpinner7.setAdapter(dataAdapter);
        if (!TextUtils.isEmpty(DateTimeMainFragment.moSharePref.getH7())){
        if (DateTimeMainFragment.moSharePref.getH7().equals(" ")){
            moHSpinner7.setSelection(23);
            arrayList.set(6, moCommonFunction.setdate(getLifecycleActivity(), "SPACE"));
        }else {
            moHSpinner7.setSelection(plantsList1.indexOf(DateTimeMainFragment.moSharePref.getH7()));
            arrayList.set(6, moCommonFunction.setdate(getLifecycleActivity(), DateTimeMainFragment.moSharePref.getH7()));
        }}

        /***************H8 Spinner********************/
        moHSpinner8.setAdapter(dataAdapter);
        if (!TextUtils.isEmpty(DateTimeMainFragment.moSharePref.getH8())){
        if (DateTimeMainFragment.moSharePref.getH8().equals(" ")){
            moHSpinner8.setSelection(23);
            arrayList.set(7, moCommonFunction.setdate(getLifecycleActivity(), "SPACE"));
        }else {
            moHSpinner8.setSelection(plantsList1.indexOf(DateTimeMainFragment.moSharePref.getH8()));
            arrayList.set(7, moCommonFunction.setdate(getLifecycleActivity(), DateTimeMainFragment.moSharePref.getH8()));
        }}

        /***************H9 Spinner********************/
        moHSpinner9.setAdapter(dataAdapter);
        if (!TextUtils.isEmpty(DateTimeMainFragment.moSharePref.getH9())){
        if (DateTimeMainFragment.moSharePref.getH9().equals(" ")){
            moHSpinner9.setSelection(23);
            arrayList.set(8, moCommonFunction.setdate(getLifecycleActivity(), "SPACE"));
        }else {
            moHSpinner9.setSelection(plantsList1.indexOf(DateTimeMainFragment.moSharePref.getH9()));
            arrayList.set(8, moCommonFunction.setdate(getLifecycleActivity(), DateTimeMainFragment.moSharePref.getH9()));
        }}


        /***************H10 Spinner********************/
        moHSpinner10.setAdapter(dataAdapter);
        if (!TextUtils.isEmpty(DateTimeMainFragment.moSharePref.getH10())){
        if (DateTimeMainFragment.moSharePref.getH10().equals(" ")){
            moHSpinner10.setSelection(23);
            arrayList.set(9, moCommonFunction.setdate(getLifecycleActivity(), "SPACE"));
        }else {
            moHSpinner10.setSelection(plantsList1.indexOf(DateTimeMainFragment.moSharePref.getH10()));
            arrayList.set(9, moCommonFunction.setdate(getLifecycleActivity(), DateTimeMainFragment.moSharePref.getH10()));
        }}

        /***************H11 Spinner********************/
        moHSpinner11.setAdapter(dataAdapter);
        if (!TextUtils.isEmpty(DateTimeMainFragment.moSharePref.getH11())){
         if (DateTimeMainFragment.moSharePref.getH11().equals(" ")){
            moHSpinner11.setSelection(23);
            arrayList.set(10, moCommonFunction.setdate(getLifecycleActivity(), "SPACE"));
        }else {
            moHSpinner11.setSelection(plantsList1.indexOf(DateTimeMainFragment.moSharePref.getH11()));
            arrayList.set(10, moCommonFunction.setdate(getLifecycleActivity(), DateTimeMainFragment.moSharePref.getH11()));
        }}

        /***************H12 Spinner********************/
        moHSpinner12.setAdapter(dataAdapter);
        if (!TextUtils.isEmpty(DateTimeMainFragment.moSharePref.getH12())){
       if (DateTimeMainFragment.moSharePref.getH12().equals(" ")){
            moHSpinner12.setSelection(23);
            arrayList.set(11, moCommonFunction.setdate(getLifecycleActivity(), "SPACE"));
        }else {
            moHSpinner12.setSelection(plantsList1.indexOf(DateTimeMainFragment.moSharePref.getH12()));
            arrayList.set(11, moCommonFunction.setdate(getLifecycleActivity(), DateTimeMainFragment.moSharePref.getH12()));
        }}

        /***************H13 Spinner********************/
        moHSpinner13.setAdapter(dataAdapter);
        if (!TextUtils.isEmpty(DateTimeMainFragment.moSharePref.getH13())){
       if (DateTimeMainFragment.moSharePref.getH13().equals(" ")){
            moHSpinner13.setSelection(23);
            arrayList.set(12, moCommonFunction.setdate(getLifecycleActivity(), "SPACE"));
        }else {
            moHSpinner13.setSelection(plantsList1.indexOf(DateTimeMainFragment.moSharePref.getH13()));
            arrayList.set(12, moCommonFunction.setdate(getLifecycleActivity(), DateTimeMainFragment.moSharePref.getH13()));
        }}

        /***************H14 Spinner********************/
        moHSpinner14.setAdapter(dataAdapter);
        if (!TextUtils.isEmpty(DateTimeMainFragment.moSharePref.getH14())){
        if (DateTimeMainFragment.moSharePref.getH14().equals(" ")){
            moHSpinner14.setSelection(23);
            arrayList.set(13, moCommonFunction.setdate(getLifecycleActivity(), "SPACE"));
        }else {
            moHSpinner14.setSelection(plantsList1.indexOf(DateTimeMainFragment.moSharePref.getH14()));
            arrayList.set(13, moCommonFunction.setdate(getLifecycleActivity(), DateTimeMainFragment.moSharePref.getH14()));
        }}

        /***************H15 Spinner********************/
        moHSpinner15.setAdapter(dataAdapter);
        if (!TextUtils.isEmpty(DateTimeMainFragment.moSharePref.getH15())){
        if (DateTimeMainFragment.moSharePref.getH15().equals(" ")){
            moHSpinner15.setSelection(23);
            arrayList.set(14, moCommonFunction.setdate(getLifecycleActivity(), "SPACE"));
        }else {
            moHSpinner15.setSelection(plantsList1.indexOf(DateTimeMainFragment.moSharePref.getH15()));
            arrayList.set(14, moCommonFunction.setdate(getLifecycleActivity(), DateTimeMainFragment.moSharePref.getH15()));
        }}

        /***************H16 Spinner********************/
        moHSpinner16.setAdapter(dataAdapter);
        if (!TextUtils.isEmpty(DateTimeMainFragment.moSharePref.getH16())){
        if (DateTimeMainFragment.moSharePref.getH16().equals(" ")){
            moHSpinner16.setSelection(23);
            arrayList.set(15, moCommonFunction.setdate(getLifecycleActivity(), "SPACE"));
        }else {
            moHSpinner16.setSelection(plantsList1.indexOf(DateTimeMainFragment.moSharePref.getH16()));
            arrayList.set(15, moCommonFunction.setdate(getLifecycleActivity(), DateTimeMainFragment.moSharePref.getH16()));
        }}




        // This runs only after all sixteen selections and arrayList slots have been set, so it
        // sees the restored values.
        firstinitH();

        // The progress layout is hidden last, once every spinner has its adapter and its
        // selection.
        mrlProgresslayout.setVisibility(View.GONE);

    }
}
