package com.valtano.addtextandtimestampongalleryphotos.fragment;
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
 * Builds the spinner adapter and restores the saved date and time selections into the spinners.
 */
public class DateTimeMainFragment extends Fragment implements View.OnClickListener,
        EventHanlder, AdapterView.OnItemSelectedListener {
    /**
     * Turns a saved token into the value stored in arrayList1 or arrayList2. It must be assigned
     * before setSpinnerAdapterV runs, because every restored selection calls setdate.
     */
    private CommonFunction moCommonFunction;
    Spinner moSpinner1;
    Spinner moSpinner10;
    Spinner moSpinner10line2;
    Spinner moSpinner10line3;
    Spinner moSpinner11;
    Spinner moSpinner11line2;
    Spinner moSpinner11line3;
    Spinner moSpinner12;
    Spinner moSpinner12line2;
    Spinner moSpinner12line3;
    Spinner moSpinner1line2;
    Spinner moSpinner1line3;
    Spinner moSpinner2;
    Spinner moSpinner2line2;
    Spinner moSpinner2line3;
    Spinner moSpinner3;
    Spinner moSpinner3line2;
    Spinner moSpinner3line3;
    Spinner moSpinner4;
    Spinner moSpinner4line2;
    Spinner moSpinner4line3;
    Spinner moSpinner5;
    Spinner moSpinner5line2;
    Spinner moSpinner5line3;
    Spinner moSpinner6;
    Spinner moSpinner6line2;
    Spinner moSpinner6line3;
    Spinner moSpinner7;
    Spinner moSpinner7line2;
    Spinner moSpinner7line3;
    Spinner moSpinner8;
    Spinner moSpinner8line2;
    Spinner moSpinner8line3;
    Spinner moSpinner9;
    Spinner moSpinner9line2;
    Spinner moSpinner9line3;
    /**
     * Stays visible until every spinner has been restored, and is hidden only as the last step of
     * setSpinnerAdapterV.
     */
    RelativeLayout mrlProgresslayout;

    /**
     * Both lists must already hold at least 12 elements, because the restore code replaces slots 0
     * to 11 with set(), which throws IndexOutOfBoundsException on a shorter list. arrayList1 takes
     * the line-1 spinners, and arrayList2 takes the line-2 and line-3 spinners.
     */
    ArrayList<String> arrayList1, arrayList2;
    /**
     * Static, so one instance is shared by every DateTimeMainFragment. It must be assigned before
     * setSpinnerAdapterV reads the saved selections.
     */
    public static SharePref sharePref;
    /**
     * plantsList feeds the adapter, while positions for saved values are looked up in plantsList1.
     * The two lists must therefore keep the same entries in the same order, or a restored spinner
     * shows a different entry than the one saved.
     */
    List<String> plantsList = null;
    List<String> plantsList1 = null;
    String[] list;

    /**
     * Gives all 36 spinners one shared adapter, restores each saved selection, and writes the
     * matching setdate result into the slot for that spinner. Then it calls firstinitV and hides
     * the progress layout. A saved value that is null or empty leaves both the spinner and its
     * slot untouched.
     */
    void setSpinnerAdapterV() {
        // Header rows (0, 1, 4, 6, 10, 13) are shown grey and cannot be picked
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(getLifecycleActivity(), R.layout.spinner_item, this.plantsList) {
            @Override
            public View getDropDownView(int i, View view, ViewGroup viewGroup) {
                View dropDownView = super.getDropDownView(i, view, viewGroup);
                // The cast needs the root of R.layout.spinner_item to be a TextView, or opening
                // any dropdown throws ClassCastException.
                TextView textView = (TextView) dropDownView;
                // This index set is repeated in isEnabled below, and both copies must change
                // together. Otherwise a row could look grey yet stay pickable, or look normal yet
                // be disabled.
                if (i == 0 || i == 1 || i == 4 || i == 6 || i == 10 || i == 13) {
                    // -7829368 is ARGB 0xFF888888, an opaque grey, used for the header rows.
                    textView.setTextColor(-7829368);
                } else {
                    // -16777216 is ARGB 0xFF000000, opaque black. It has to be set explicitly
                    // because recycled row views may still carry the grey from a header row.
                    textView.setTextColor(-16777216);
                }
                return dropDownView;
            }

            @Override
            public int getCount() {
                return super.getCount();
            }

            @Override
            public boolean isEnabled(int i) {
                // Disabled rows cannot be chosen from the dropdown, which keeps header rows out of
                // the user's picks.
                return !(i == 0 || i == 1 || i == 4 || i == 6 || i == 10 || i == 13);
            }
        };
        // The dropdown uses the same layout as the closed spinner, so the TextView cast in
        // getDropDownView holds for dropdown rows too.
        arrayAdapter.setDropDownViewResource(R.layout.spinner_item);
        new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, this.list).setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // One adapter instance serves every spinner, so its header rules and layout apply
        // everywhere. Each block below follows the same pattern: spinner moSpinnerN writes slot N
        // minus 1, so moSpinner7 writes index 6.
        moSpinner1.setAdapter(arrayAdapter);
        // TextUtils.isEmpty is true for both null and "", so a slot that was never saved keeps its
        // default selection and its list entry.
        if (!TextUtils.isEmpty(sharePref.getVlin11S1())) {
            // Only a value of exactly one space takes this branch. Other whitespace, such as two
            // spaces, goes through the indexOf lookup instead.
            if (sharePref.getVlin11S1().equals(" ")) {
                // A saved single space always maps to adapter position 23, so that entry must stay
                // at position 23 in plantsList.
                moSpinner1.setSelection(23);
                // The stored value for a space is built from the token "SPACE", not from the raw "
                // ".
                arrayList1.set(0, moCommonFunction.setdate(getLifecycleActivity(), "SPACE"));
            } else {
                // The position comes from plantsList1 but is applied to an adapter built on
                // plantsList, which is why the two lists must stay aligned.
                moSpinner1.setSelection(plantsList1.indexOf(sharePref.getVlin11S1()));
                // Slot 0 belongs to moSpinner1, and the same spinner-number-minus-one rule holds
                // for every block in this method.
                arrayList1.set(0, moCommonFunction.setdate(getLifecycleActivity(), sharePref.getVlin11S1()));
            }

        }
        moSpinner2.setAdapter(arrayAdapter);
        if (!TextUtils.isEmpty(sharePref.getVlin11S2())) {
            if (sharePref.getVlin11S2().equals(" ")) {
                moSpinner2.setSelection(23);
                arrayList1.set(1, moCommonFunction.setdate(getLifecycleActivity(), "SPACE"));
            } else {
                moSpinner2.setSelection(plantsList1.indexOf(sharePref.getVlin11S2()));
                arrayList1.set(1, moCommonFunction.setdate(getLifecycleActivity(), sharePref.getVlin11S2()));
            }
        }
        moSpinner3.setAdapter(arrayAdapter);
        if (!TextUtils.isEmpty(sharePref.getVlin11S3())) {
            if (sharePref.getVlin11S3().equals(" ")) {
                moSpinner3.setSelection(23);
                arrayList1.set(2, moCommonFunction.setdate(getLifecycleActivity(), "SPACE"));
            } else {
                moSpinner3.setSelection(plantsList1.indexOf(sharePref.getVlin11S3()));
                arrayList1.set(2, moCommonFunction.setdate(getLifecycleActivity(), sharePref.getVlin11S3()));
            }
        }
        moSpinner4.setAdapter(arrayAdapter);
        if (!TextUtils.isEmpty(sharePref.getVlin11S4())) {
            if (sharePref.getVlin11S4().equals(" ")) {
                moSpinner4.setSelection(23);
                arrayList1.set(3, moCommonFunction.setdate(getLifecycleActivity(), "SPACE"));
            } else {
                moSpinner4.setSelection(plantsList1.indexOf(sharePref.getVlin11S4()));
                arrayList1.set(3, moCommonFunction.setdate(getLifecycleActivity(), sharePref.getVlin11S4()));
            }
        }
        // moSpinner5 is skipped here and restored after the line-3 block, so arrayList1 slot 4 is
        // written last of all the line-1 slots.
        moSpinner6.setAdapter(arrayAdapter);
        if (!TextUtils.isEmpty(sharePref.getVlin11S6())) {
            if (sharePref.getVlin11S6().equals(" ")) {
                moSpinner6.setSelection(23);
                arrayList1.set(5, moCommonFunction.setdate(getLifecycleActivity(), "SPACE"));
            } else {
                moSpinner6.setSelection(plantsList1.indexOf(sharePref.getVlin11S6()));
                arrayList1.set(5, moCommonFunction.setdate(getLifecycleActivity(), sharePref.getVlin11S6()));
            }
        }
        moSpinner7.setAdapter(arrayAdapter);
        if (!TextUtils.isEmpty(sharePref.getVlin11S7())) {
            if (sharePref.getVlin11S7().equals(" ")) {
                moSpinner7.setSelection(23);
                arrayList1.set(6, moCommonFunction.setdate(getLifecycleActivity(), "SPACE"));
            } else {
                moSpinner7.setSelection(plantsList1.indexOf(sharePref.getVlin11S7()));
                arrayList1.set(6, moCommonFunction.setdate(getLifecycleActivity(), sharePref.getVlin11S7()));
            }
        }
        moSpinner8.setAdapter(arrayAdapter);
        if (!TextUtils.isEmpty(sharePref.getVlin11S8())) {
            if (sharePref.getVlin11S8().equals(" ")) {
                moSpinner8.setSelection(23);
                arrayList1.set(7, moCommonFunction.setdate(getLifecycleActivity(), "SPACE"));
            } else {
                moSpinner8.setSelection(plantsList1.indexOf(sharePref.getVlin11S8()));
                arrayList1.set(7, moCommonFunction.setdate(getLifecycleActivity(), sharePref.getVlin11S8()));
            }
        }
        moSpinner9.setAdapter(arrayAdapter);
        if (!TextUtils.isEmpty(sharePref.getVlin11S9())) {
            if (sharePref.getVlin11S9().equals(" ")) {
                moSpinner9.setSelection(23);
                arrayList1.set(8, moCommonFunction.setdate(getLifecycleActivity(), "SPACE"));
            } else {
                moSpinner9.setSelection(plantsList1.indexOf(sharePref.getVlin11S9()));
                arrayList1.set(8, moCommonFunction.setdate(getLifecycleActivity(), sharePref.getVlin11S9()));
            }
        }
        moSpinner10.setAdapter(arrayAdapter);
        if (!TextUtils.isEmpty(sharePref.getVlin11S10())) {
            if (sharePref.getVlin11S10().equals(" ")) {
                moSpinner10.setSelection(23);
                arrayList1.set(9, moCommonFunction.setdate(getLifecycleActivity(), "SPACE"));
            } else {
                moSpinner10.setSelection(plantsList1.indexOf(sharePref.getVlin11S10()));
                arrayList1.set(9, moCommonFunction.setdate(getLifecycleActivity(), sharePref.getVlin11S10()));
            }
        }
        moSpinner11.setAdapter(arrayAdapter);
        if (!TextUtils.isEmpty(sharePref.getVlin11S11())) {
            if (sharePref.getVlin11S11().equals(" ")) {
                moSpinner11.setSelection(23);
                arrayList1.set(10, moCommonFunction.setdate(getLifecycleActivity(), "SPACE"));
            } else {
                moSpinner11.setSelection(plantsList1.indexOf(sharePref.getVlin11S11()));
                arrayList1.set(10, moCommonFunction.setdate(getLifecycleActivity(), sharePref.getVlin11S11()));
            }
        }
        moSpinner12.setAdapter(arrayAdapter);
        if (!TextUtils.isEmpty(sharePref.getVlin11S12())) {
            if (sharePref.getVlin11S12().equals(" ")) {
                moSpinner12.setSelection(23);
                arrayList1.set(11, moCommonFunction.setdate(getLifecycleActivity(), "SPACE"));
            } else {
                moSpinner12.setSelection(plantsList1.indexOf(sharePref.getVlin11S12()));
                arrayList1.set(11, moCommonFunction.setdate(getLifecycleActivity(), sharePref.getVlin11S12()));
            }
        }


        moSpinner1line2.setAdapter(arrayAdapter);
        if (!TextUtils.isEmpty(sharePref.getVlin21S1())) {
            if (sharePref.getVlin21S1().equals(" ")) {
                moSpinner1line2.setSelection(23);
                arrayList2.set(0, moCommonFunction.setdate(getLifecycleActivity(), "SPACE"));
            } else {
                moSpinner1line2.setSelection(plantsList1.indexOf(sharePref.getVlin21S1()));
                arrayList2.set(0, moCommonFunction.setdate(getLifecycleActivity(), sharePref.getVlin21S1()));
            }
        }
        moSpinner2line2.setAdapter(arrayAdapter);
        if (!TextUtils.isEmpty(sharePref.getVlin21S2())) {
            if (sharePref.getVlin21S2().equals(" ")) {
                moSpinner2line2.setSelection(23);
                arrayList2.set(1, moCommonFunction.setdate(getLifecycleActivity(), "SPACE"));
            } else {
                moSpinner2line2.setSelection(plantsList1.indexOf(sharePref.getVlin21S2()));
                arrayList2.set(1, moCommonFunction.setdate(getLifecycleActivity(), sharePref.getVlin21S2()));
            }
        }
        moSpinner3line2.setAdapter(arrayAdapter);
        if (!TextUtils.isEmpty(sharePref.getVlin21S3())) {
            if (sharePref.getVlin21S3().equals(" ")) {
                moSpinner3line2.setSelection(23);
                arrayList2.set(2, moCommonFunction.setdate(getLifecycleActivity(), "SPACE"));
            } else {
                moSpinner3line2.setSelection(plantsList1.indexOf(sharePref.getVlin21S3()));
                arrayList2.set(2, moCommonFunction.setdate(getLifecycleActivity(), sharePref.getVlin21S3()));
            }
        }
        moSpinner4line2.setAdapter(arrayAdapter);
        if (!TextUtils.isEmpty(sharePref.getVlin21S4())) {
            if (sharePref.getVlin21S4().equals(" ")) {
                moSpinner4line2.setSelection(23);
                arrayList2.set(3, moCommonFunction.setdate(getLifecycleActivity(), "SPACE"));
            } else {
                moSpinner4line2.setSelection(plantsList1.indexOf(sharePref.getVlin21S4()));
                arrayList2.set(3, moCommonFunction.setdate(getLifecycleActivity(), sharePref.getVlin21S4()));
            }
        }
        moSpinner5line2.setAdapter(arrayAdapter);
        if (!TextUtils.isEmpty(sharePref.getVlin21S5())) {
            if (sharePref.getVlin21S5().equals(" ")) {
                moSpinner5line2.setSelection(23);
                arrayList2.set(4, moCommonFunction.setdate(getLifecycleActivity(), "SPACE"));
            } else {
                moSpinner5line2.setSelection(plantsList1.indexOf(sharePref.getVlin21S5()));
                arrayList2.set(4, moCommonFunction.setdate(getLifecycleActivity(), sharePref.getVlin21S5()));
            }
        }
        moSpinner6line2.setAdapter(arrayAdapter);
        if (!TextUtils.isEmpty(sharePref.getVlin21S6())) {
            if (sharePref.getVlin21S6().equals(" ")) {
                moSpinner6line2.setSelection(23);
                arrayList2.set(5, moCommonFunction.setdate(getLifecycleActivity(), "SPACE"));
            } else {
                moSpinner6line2.setSelection(plantsList1.indexOf(sharePref.getVlin21S6()));
                arrayList2.set(5, moCommonFunction.setdate(getLifecycleActivity(), sharePref.getVlin21S6()));
            }
        }
        moSpinner7line2.setAdapter(arrayAdapter);
        if (!TextUtils.isEmpty(sharePref.getVlin21S7())) {
            if (sharePref.getVlin21S7().equals(" ")) {
                moSpinner7line2.setSelection(23);
                arrayList2.set(6, moCommonFunction.setdate(getLifecycleActivity(), "SPACE"));
            } else {
                moSpinner7line2.setSelection(plantsList1.indexOf(sharePref.getVlin21S7()));
                arrayList2.set(6, moCommonFunction.setdate(getLifecycleActivity(), sharePref.getVlin21S7()));
            }
        }
        moSpinner8line2.setAdapter(arrayAdapter);
        if (!TextUtils.isEmpty(sharePref.getVlin21S8())) {
            if (sharePref.getVlin21S8().equals(" ")) {
                moSpinner8line2.setSelection(23);
                arrayList2.set(7, moCommonFunction.setdate(getLifecycleActivity(), "SPACE"));
            } else {
                moSpinner8line2.setSelection(plantsList1.indexOf(sharePref.getVlin21S8()));
                arrayList2.set(7, moCommonFunction.setdate(getLifecycleActivity(), sharePref.getVlin21S8()));
            }
        }
        moSpinner9line2.setAdapter(arrayAdapter);
        if (!TextUtils.isEmpty(sharePref.getVlin21S9())) {
            if (sharePref.getVlin21S9().equals(" ")) {
                moSpinner9line2.setSelection(23);
                arrayList2.set(8, moCommonFunction.setdate(getLifecycleActivity(), "SPACE"));
            } else {
                moSpinner9line2.setSelection(plantsList1.indexOf(sharePref.getVlin21S9()));
                arrayList2.set(8, moCommonFunction.setdate(getLifecycleActivity(), sharePref.getVlin21S9()));
            }
        }
        moSpinner10line2.setAdapter(arrayAdapter);
        if (!TextUtils.isEmpty(sharePref.getVlin21S10())) {
            if (sharePref.getVlin21S10().equals(" ")) {
                moSpinner10line2.setSelection(23);
                arrayList2.set(9, moCommonFunction.setdate(getLifecycleActivity(), "SPACE"));
            } else {
                moSpinner10line2.setSelection(plantsList1.indexOf(sharePref.getVlin21S10()));
                arrayList2.set(9, moCommonFunction.setdate(getLifecycleActivity(), sharePref.getVlin21S10()));
            }
        }
        moSpinner11line2.setAdapter(arrayAdapter);
        if (!TextUtils.isEmpty(sharePref.getVlin21S11())) {
            if (sharePref.getVlin21S11().equals(" ")) {
                moSpinner11line2.setSelection(23);
                arrayList2.set(10, moCommonFunction.setdate(getLifecycleActivity(), "SPACE"));
            } else {
                moSpinner11line2.setSelection(plantsList1.indexOf(sharePref.getVlin21S11()));
                arrayList2.set(10, moCommonFunction.setdate(getLifecycleActivity(), sharePref.getVlin21S11()));
            }
        }
        moSpinner12line2.setAdapter(arrayAdapter);
        if (!TextUtils.isEmpty(sharePref.getVlin21S12())) {
            if (sharePref.getVlin21S12().equals(" ")) {
                moSpinner12line2.setSelection(23);
                arrayList2.set(11, moCommonFunction.setdate(getLifecycleActivity(), "SPACE"));
            } else {
                moSpinner12line2.setSelection(plantsList1.indexOf(sharePref.getVlin21S12()));
                arrayList2.set(11, moCommonFunction.setdate(getLifecycleActivity(), sharePref.getVlin21S12()));
            }
        }

        // The line-3 spinners write the same arrayList2 slots, 0 to 11, as the line-2 block above,
        // and they run after it.
        moSpinner1line3.setAdapter(arrayAdapter);
        if (!TextUtils.isEmpty(sharePref.getVlin31S1())) {
            if (sharePref.getVlin31S1().equals(" ")) {
                moSpinner1line3.setSelection(23);
                arrayList2.set(0, moCommonFunction.setdate(getLifecycleActivity(), "SPACE"));
            } else {
                moSpinner1line3.setSelection(plantsList1.indexOf(sharePref.getVlin31S1()));
                arrayList2.set(0, moCommonFunction.setdate(getLifecycleActivity(), sharePref.getVlin31S1()));
            }
        }
        moSpinner2line3.setAdapter(arrayAdapter);
        if (!TextUtils.isEmpty(sharePref.getVlin31S2())) {
            if (sharePref.getVlin31S2().equals(" ")) {
                moSpinner2line3.setSelection(23);
                arrayList2.set(1, moCommonFunction.setdate(getLifecycleActivity(), "SPACE"));
            } else {
                moSpinner2line3.setSelection(plantsList1.indexOf(sharePref.getVlin31S2()));
                arrayList2.set(1, moCommonFunction.setdate(getLifecycleActivity(), sharePref.getVlin31S2()));
            }
        }
        moSpinner3line3.setAdapter(arrayAdapter);
        if (!TextUtils.isEmpty(sharePref.getVlin31S3())) {
            if (sharePref.getVlin31S3().equals(" ")) {
                moSpinner3line3.setSelection(23);
                arrayList2.set(2, moCommonFunction.setdate(getLifecycleActivity(), "SPACE"));
            } else {
                moSpinner3line3.setSelection(plantsList1.indexOf(sharePref.getVlin31S3()));
                arrayList2.set(2, moCommonFunction.setdate(getLifecycleActivity(), sharePref.getVlin31S3()));
            }
        }
        moSpinner4line3.setAdapter(arrayAdapter);
        if (!TextUtils.isEmpty(sharePref.getVlin31S4())) {
            if (sharePref.getVlin31S4().equals(" ")) {
                moSpinner4line3.setSelection(23);
                arrayList2.set(3, moCommonFunction.setdate(getLifecycleActivity(), "SPACE"));
            } else {
                moSpinner4line3.setSelection(plantsList1.indexOf(sharePref.getVlin31S4()));
                arrayList2.set(3, moCommonFunction.setdate(getLifecycleActivity(), sharePref.getVlin31S4()));
            }
        }
        moSpinner5line3.setAdapter(arrayAdapter);
        if (!TextUtils.isEmpty(sharePref.getVlin31S5())) {
            if (sharePref.getVlin31S5().equals(" ")) {
                moSpinner5line3.setSelection(23);
                arrayList2.set(4, moCommonFunction.setdate(getLifecycleActivity(), "SPACE"));
            } else {
                moSpinner5line3.setSelection(plantsList1.indexOf(sharePref.getVlin31S5()));
                arrayList2.set(4, moCommonFunction.setdate(getLifecycleActivity(), sharePref.getVlin31S5()));
            }
        }
        moSpinner6line3.setAdapter(arrayAdapter);
        if (!TextUtils.isEmpty(sharePref.getVlin31S6())) {
            if (sharePref.getVlin31S6().equals(" ")) {
                moSpinner6line3.setSelection(23);
                arrayList2.set(5, moCommonFunction.setdate(getLifecycleActivity(), "SPACE"));
            } else {
                moSpinner6line3.setSelection(plantsList1.indexOf(sharePref.getVlin31S6()));
                arrayList2.set(5, moCommonFunction.setdate(getLifecycleActivity(), sharePref.getVlin31S6()));
            }
        }
        moSpinner7line3.setAdapter(arrayAdapter);
        if (!TextUtils.isEmpty(sharePref.getVlin31S7())) {
            if (sharePref.getVlin31S7().equals(" ")) {
                moSpinner7line3.setSelection(23);
                arrayList2.set(6, moCommonFunction.setdate(getLifecycleActivity(), "SPACE"));
            } else {
                moSpinner7line3.setSelection(plantsList1.indexOf(sharePref.getVlin31S7()));
                arrayList2.set(6, moCommonFunction.setdate(getLifecycleActivity(), sharePref.getVlin31S7()));
            }
        }
        moSpinner8line3.setAdapter(arrayAdapter);
        if (!TextUtils.isEmpty(sharePref.getVlin31S8())) {
            if (sharePref.getVlin31S8().equals(" ")) {
                moSpinner8line3.setSelection(23);
                arrayList2.set(7, moCommonFunction.setdate(getLifecycleActivity(), "SPACE"));
            } else {
                moSpinner8line3.setSelection(plantsList1.indexOf(sharePref.getVlin31S8()));
                arrayList2.set(7, moCommonFunction.setdate(getLifecycleActivity(), sharePref.getVlin31S8()));
            }
        }
        moSpinner9line3.setAdapter(arrayAdapter);
        if (!TextUtils.isEmpty(sharePref.getVlin31S9())) {
            if (sharePref.getVlin31S9().equals(" ")) {
                moSpinner9line3.setSelection(23);
                arrayList2.set(8, moCommonFunction.setdate(getLifecycleActivity(), "SPACE"));
            } else {
                moSpinner9line3.setSelection(plantsList1.indexOf(sharePref.getVlin31S9()));
                arrayList2.set(8, moCommonFunction.setdate(getLifecycleActivity(), sharePref.getVlin31S9()));
            }
        }
        moSpinner10line3.setAdapter(arrayAdapter);
        if (!TextUtils.isEmpty(sharePref.getVlin31S10())) {
            if (sharePref.getVlin31S10().equals(" ")) {
                moSpinner10line3.setSelection(23);
                arrayList2.set(9, moCommonFunction.setdate(getLifecycleActivity(), "SPACE"));
            } else {
                moSpinner10line3.setSelection(plantsList1.indexOf(sharePref.getVlin31S10()));
                arrayList2.set(9, moCommonFunction.setdate(getLifecycleActivity(), sharePref.getVlin31S10()));
            }
        }
        moSpinner11line3.setAdapter(arrayAdapter);
        if (!TextUtils.isEmpty(sharePref.getVlin31S11())) {
            if (sharePref.getVlin31S11().equals(" ")) {
                moSpinner11line3.setSelection(23);
                arrayList2.set(10, moCommonFunction.setdate(getLifecycleActivity(), "SPACE"));
            } else {
                moSpinner11line3.setSelection(plantsList1.indexOf(sharePref.getVlin31S11()));
                arrayList2.set(10, moCommonFunction.setdate(getLifecycleActivity(), sharePref.getVlin31S11()));
            }
        }
        moSpinner12line3.setAdapter(arrayAdapter);
        if (!TextUtils.isEmpty(sharePref.getVlin31S12())) {
            if (sharePref.getVlin31S12().equals(" ")) {
                moSpinner12line3.setSelection(23);
                arrayList2.set(11, moCommonFunction.setdate(getLifecycleActivity(), "SPACE"));
            } else {
                moSpinner12line3.setSelection(plantsList1.indexOf(sharePref.getVlin31S12()));
                arrayList2.set(11, moCommonFunction.setdate(getLifecycleActivity(), sharePref.getVlin31S12()));
            }
        }

        // moSpinner5 fills arrayList1 slot 4. It runs after all the other line-1, line-2 and
        // line-3 blocks.
        moSpinner5.setAdapter(arrayAdapter);
        if (!TextUtils.isEmpty(sharePref.getVlin11S5())) {
            if(sharePref.getVlin11S5().equals(" ")) {
                moSpinner5.setSelection(23);
                arrayList1.set(4, moCommonFunction.setdate(getLifecycleActivity(), "SPACE"));
            }else {
                moSpinner5.setSelection(plantsList1.indexOf(sharePref.getVlin11S5()));
                arrayList1.set(4, moCommonFunction.setdate(getLifecycleActivity(), sharePref.getVlin11S5()));
            }
        }

        // Called only after every spinner has its adapter and saved selection, and after both
        // lists hold their restored values.
        firstinitV();

        // Hidden last, so the progress layout covers the screen until all restoring is done.
        mrlProgresslayout.setVisibility(View.GONE);
    }

}
