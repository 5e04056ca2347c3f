package com.valtano.addtextandtimestampongalleryphotos.fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
import androidx.fragment.app.Fragment;
import com.valtano.addtextandtimestampongalleryphotos.R;
import com.valtano.addtextandtimestampongalleryphotos.utilitis.CommonFunction;
import com.valtano.addtextandtimestampongalleryphotos.utilitis.Interfaces.EventHanlder;
import java.util.List;

/**
 * One listener serves every spinner on this screen. Spinners whose id starts with V fill a 16-slot
 * group that setformatH turns into stCustomFormat. The spinnerN, spinnerN_line2 and spinnerN_line3
 * ids fill three 12-slot line groups that setFinalFormat combines.
 */
public class DateTimeMainFragment extends Fragment implements View.OnClickListener, EventHanlder, AdapterView.OnItemSelectedListener {
	/**
	 * These are static, so they belong to the class, not to one fragment instance. They keep the
	 * last chosen format after the fragment is destroyed or recreated, and any code can read them
	 * without a fragment reference.
	 */
	public static String Htextview10formate, Htextview11formate, Htextview12formate, Htextview13formate;
	public static String Htextview14formate, Htextview15formate, Htextview16formate, Htextview1formate;
	public static String Htextview2formate, Htextview3formate, Htextview4formate, Htextview5formate;
	public static String Htextview6formate, Htextview7formate, Htextview8formate, Htextview9formate;
	public static String textview10formate, textview11formate, textview12formate, textview1formate;
	public static String textview2formate, textview3formate, textview4formate, textview5formate;
	public static String textview6formate, textview7formate, textview8formate, textview9formate;
	public static String textview10line2formate, textview10line3formate, textview11line2formate;
	public static String textview11line3formate, textview12line2formate, textview12line3formate;
	public static String textview1line2formate, textview1line3formate, textview2line2formate;
	public static String textview2line3formate, textview3line2formate, textview3line3formate;
	public static String textview4line2formate, textview4line3formate, textview5line2formate;
	public static String textview5line3formate, textview6line2formate, textview6line3formate;
	public static String textview7line2formate, textview7line3formate, textview8line2formate;
	public static String textview8line3formate, textview9line2formate, textview9line3formate;
	/**
	 * This starts as null and must be filled before any spinner reports a selection. Every case
	 * below indexes it with the spinner's position, so a null list throws here.
	 */
	List<String> plantsList = null;
	/**
	 * This holds the result of setformatH for the V group. Only the non-clear branches of the V
	 * cases assign it.
	 */
	String stCustomFormat, Htextview1, Htextview10, Htextview11, Htextview12;
	String Htextview13, Htextview14, Htextview15, Htextview16, Htextview2;
	String Htextview3, Htextview4, Htextview5, Htextview6, Htextview7, Htextview8;
	String Htextview9, textview1, textview10, textview10line2, textview10line3;
	String textview11, textview11line2, textview11line3, textview12;
	String textview12line2, textview12line3, textview1line2, textview1line3;
	String textview2, textview2line2, textview2line3, textview3, textview3line2;
	String textview3line3, textview4, textview4line2, textview4line3, textview5;
	String textview5line2, textview5line3, textview6, textview6line2, textview6line3;
	String textview7, textview7line2, textview7line3, textview8, textview8line2;
	String textview8line3, textview9, textview9line2, textview9line3;
	private CommonFunction moCommonFunction;

	/**
	 * Position is treated as an index into plantsList for every spinner. All spinner adapters must
	 * therefore list the same entries, in the same order, as plantsList. A spinner with more
	 * entries than plantsList throws IndexOutOfBoundsException. Spinner also reports its initial
	 * selection after layout, so this can run before the user touches anything.
	 */
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// The cast assumes every view this listener is attached to is a Spinner. An id with no
		// matching case is ignored.
		switch (((Spinner) parent).getId()) {
			// The slot index is the spinner number minus one. For example, Vspinner1 writes slot 0
			// and Vspinner16 writes slot 15.
			case R.id.Vspinner1:
				// The match is exact and case-sensitive, so the list entry must read "CLEAR ALL"
				// exactly. Choosing it clears the whole V group, not only this spinner's slot.
				// This branch does not reassign stCustomFormat.
				if (plantsList.get(position).equals("CLEAR ALL")) {
					clearALLH();
				} else {
					// The display text and its format both come from the same list entry, so the
					// two stay paired for this slot.
					Htextview1 = moCommonFunction.setdate(getLifecycleActivity(), plantsList.get(position));
					Htextview1formate = moCommonFunction.getFormat(plantsList.get(position));
					// Both the text list and the format list are written for the same index before
					// printing. If only one is updated, the preview and the saved format disagree
					// for this slot.
					setlistH(0, Htextview1);
					setlistHFormat(0, Htextview1formate);
					// The preview is refreshed only after both slots hold the new selection, so it
					// shows this choice and not the previous one.
					printDateH();
					// The format is rebuilt after every single change, so stCustomFormat always
					// reflects all 16 slots as they stand now.
					stCustomFormat = setformatH();
				}
				break;

			case R.id.Vspinner2:
				if (plantsList.get(position).equals("CLEAR ALL")) {
					clearALLH();
				} else {
					Htextview2 = moCommonFunction.setdate(getLifecycleActivity(), plantsList.get(position));
					Htextview2formate = moCommonFunction.getFormat(plantsList.get(position));
					setlistH(1, Htextview2);
					setlistHFormat(1, Htextview2formate);
					printDateH();
					stCustomFormat = setformatH();
				}
				break;

			case R.id.Vspinner3:
				if (plantsList.get(position).equals("CLEAR ALL")) {
					clearALLH();
				} else {
					Htextview3 = moCommonFunction.setdate(getLifecycleActivity(), plantsList.get(position));
					Htextview3formate = moCommonFunction.getFormat(plantsList.get(position));
					setlistH(2, Htextview3);
					setlistHFormat(2, Htextview3formate);
					printDateH();
					stCustomFormat = setformatH();
				}
				break;

			case R.id.Vspinner4:
				if (plantsList.get(position).equals("CLEAR ALL")) {
					clearALLH();
				} else {
					Htextview4 = moCommonFunction.setdate(getLifecycleActivity(), plantsList.get(position));
					Htextview4formate = moCommonFunction.getFormat(plantsList.get(position));
					setlistH(3, Htextview4);
					setlistHFormat(3, Htextview4formate);
					printDateH();
					stCustomFormat = setformatH();
				}
				break;

			case R.id.Vspinner5:
				if (plantsList.get(position).equals("CLEAR ALL")) {
					clearALLH();
				} else {
					Htextview5 = moCommonFunction.setdate(getLifecycleActivity(), plantsList.get(position));
					Htextview5formate = moCommonFunction.getFormat(plantsList.get(position));
					setlistH(4, Htextview5);
					setlistHFormat(4, Htextview5formate);
					printDateH();
					stCustomFormat = setformatH();
				}
				break;

			case R.id.Vspinner6:
				if (plantsList.get(position).equals("CLEAR ALL")) {
					clearALLH();
				} else {
					Htextview6 = moCommonFunction.setdate(getLifecycleActivity(), plantsList.get(position));
					Htextview6formate = moCommonFunction.getFormat(plantsList.get(position));
					setlistH(5, Htextview6);
					setlistHFormat(5, Htextview6formate);
					printDateH();
					stCustomFormat = setformatH();
				}
				break;

			case R.id.Vspinner7:
				if (plantsList.get(position).equals("CLEAR ALL")) {
					clearALLH();
				} else {
					Htextview7 = moCommonFunction.setdate(getLifecycleActivity(), plantsList.get(position));
					Htextview7formate = moCommonFunction.getFormat(plantsList.get(position));
					setlistH(6, Htextview7);
					setlistHFormat(6, Htextview7formate);
					printDateH();
					stCustomFormat = setformatH();
				}
				break;

			case R.id.Vspinner8:
				if (plantsList.get(position).equals("CLEAR ALL")) {
					clearALLH();
				} else {
					Htextview8 = moCommonFunction.setdate(getLifecycleActivity(), plantsList.get(position));
					Htextview8formate = moCommonFunction.getFormat(plantsList.get(position));
					setlistH(7, Htextview8);
					setlistHFormat(7, Htextview8formate);
					printDateH();
					stCustomFormat = setformatH();
				}
				break;

			case R.id.Vspinner9:
				if (plantsList.get(position).equals("CLEAR ALL")) {
					clearALLH();
				} else {
					Htextview9 = moCommonFunction.setdate(getLifecycleActivity(), plantsList.get(position));
					Htextview9formate = moCommonFunction.getFormat(plantsList.get(position));
					setlistH(8, Htextview9);
					setlistHFormat(8, Htextview9formate);
					printDateH();
					stCustomFormat = setformatH();
				}
				break;

			case R.id.Vspinner10:
				if (plantsList.get(position).equals("CLEAR ALL")) {
					clearALLH();
				} else {
					Htextview10 = moCommonFunction.setdate(getLifecycleActivity(), plantsList.get(position));
					Htextview10formate = moCommonFunction.getFormat(plantsList.get(position));
					setlistH(9, Htextview10);
					setlistHFormat(9, Htextview10formate);
					printDateH();
					stCustomFormat = setformatH();
				}
				break;

			case R.id.Vspinner11:
				if (plantsList.get(position).equals("CLEAR ALL")) {
					clearALLH();
				} else {
					Htextview11 = moCommonFunction.setdate(getLifecycleActivity(), plantsList.get(position));
					Htextview11formate = moCommonFunction.getFormat(plantsList.get(position));
					setlistH(10, Htextview11);
					setlistHFormat(10, Htextview11formate);
					printDateH();
					stCustomFormat = setformatH();
				}
				break;

			case R.id.Vspinner12:
				if (plantsList.get(position).equals("CLEAR ALL")) {
					clearALLH();
				} else {
					Htextview12 = moCommonFunction.setdate(getLifecycleActivity(), plantsList.get(position));
					Htextview12formate = moCommonFunction.getFormat(plantsList.get(position));
					setlistH(11, Htextview12);
					setlistHFormat(11, Htextview12formate);
					printDateH();
					stCustomFormat = setformatH();
				}
				break;

			case R.id.Vspinner13:
				if (plantsList.get(position).equals("CLEAR ALL")) {
					clearALLH();
				} else {
					Htextview13 = moCommonFunction.setdate(getLifecycleActivity(), plantsList.get(position));
					Htextview13formate = moCommonFunction.getFormat(plantsList.get(position));
					setlistH(12, Htextview13);
					setlistHFormat(12, Htextview13formate);
					printDateH();
					stCustomFormat = setformatH();
				}
				break;

			case R.id.Vspinner14:
				if (plantsList.get(position).equals("CLEAR ALL")) {
					clearALLH();
				} else {
					Htextview14 = moCommonFunction.setdate(getLifecycleActivity(), plantsList.get(position));
					Htextview14formate = moCommonFunction.getFormat(plantsList.get(position));
					setlistH(13, Htextview14);
					setlistHFormat(13, Htextview14formate);
					printDateH();
					stCustomFormat = setformatH();
				}
				break;

			case R.id.Vspinner15:
				if (plantsList.get(position).equals("CLEAR ALL")) {
					clearALLH();
				} else {
					Htextview15 = moCommonFunction.setdate(getLifecycleActivity(), plantsList.get(position));
					Htextview15formate = moCommonFunction.getFormat(plantsList.get(position));
					setlistH(14, Htextview15);
					setlistHFormat(14, Htextview15formate);
					printDateH();
					stCustomFormat = setformatH();
				}
				break;

			// This is the last V spinner. Slot 15 is the highest index that setlistH and
			// setlistHFormat receive from this method.
			case R.id.Vspinner16:
				if (plantsList.get(position).equals("CLEAR ALL")) {
					clearALLH();
				} else {
					Htextview16 = moCommonFunction.setdate(getLifecycleActivity(), plantsList.get(position));
					Htextview16formate = moCommonFunction.getFormat(plantsList.get(position));
					setlistH(15, Htextview16);
					setlistHFormat(15, Htextview16formate);
					printDateH();
					stCustomFormat = setformatH();
				}
				break;

			case R.id.spinner1:
				if (plantsList.get(position).equals("CLEAR ALL")) {
					clearLine1();
				} else {
					textview1 = moCommonFunction.setdate(getLifecycleActivity(), plantsList.get(position));
					textview1formate = moCommonFunction.getFormat(plantsList.get(position));
					setlist(0, textview1);
					setlistFormat(0, textview1formate);
					printDate();
					setFinalFormat();
				}
				break;

			case R.id.spinner2:
				if (plantsList.get(position).equals("CLEAR ALL")) {
					clearLine1();
				} else {
					textview2 = moCommonFunction.setdate(getLifecycleActivity(), plantsList.get(position));
					textview2formate = moCommonFunction.getFormat(plantsList.get(position));
					setlist(1, textview2);
					setlistFormat(1, textview2formate);
					printDate();
					setFinalFormat();
				}
				break;

			case R.id.spinner3:
				if (plantsList.get(position).equals("CLEAR ALL")) {
					clearLine1();
				} else {
					textview3 = moCommonFunction.setdate(getLifecycleActivity(), plantsList.get(position));
					textview3formate = moCommonFunction.getFormat(plantsList.get(position));
					setlist(2, textview3);
					setlistFormat(2, textview3formate);
					printDate();
					setFinalFormat();
				}
				break;

			case R.id.spinner4:
				if (plantsList.get(position).equals("CLEAR ALL")) {
					clearLine1();
				} else {
					textview4 = moCommonFunction.setdate(getLifecycleActivity(), plantsList.get(position));
					textview4formate = moCommonFunction.getFormat(plantsList.get(position));
					setlist(3, textview4);
					setlistFormat(3, textview4formate);
					printDate();
					setFinalFormat();
				}
				break;

			case R.id.spinner5:
				if (plantsList.get(position).equals("CLEAR ALL")) {
					clearLine1();
				} else {
					textview5 = moCommonFunction.setdate(getLifecycleActivity(), plantsList.get(position));
					textview5formate = moCommonFunction.getFormat(plantsList.get(position));
					setlist(4, textview5);
					setlistFormat(4, textview5formate);
					printDate();
					setFinalFormat();
				}
				break;

			case R.id.spinner6:
				if (plantsList.get(position).equals("CLEAR ALL")) {
					clearLine1();
				} else {
					textview6 = moCommonFunction.setdate(getLifecycleActivity(), plantsList.get(position));
					textview6formate = moCommonFunction.getFormat(plantsList.get(position));
					setlist(5, textview6);
					setlistFormat(5, textview6formate);
					printDate();
					setFinalFormat();
				}
				break;

			case R.id.spinner7:
				if (plantsList.get(position).equals("CLEAR ALL")) {
					clearLine1();
				} else {
					textview7 = moCommonFunction.setdate(getLifecycleActivity(), plantsList.get(position));
					textview7formate = moCommonFunction.getFormat(plantsList.get(position));
					setlist(6, textview7);
					setlistFormat(6, textview7formate);
					printDate();
					setFinalFormat();
				}
				break;

			case R.id.spinner8:
				if (plantsList.get(position).equals("CLEAR ALL")) {
					clearLine1();
				} else {
					textview8 = moCommonFunction.setdate(getLifecycleActivity(), plantsList.get(position));
					textview8formate = moCommonFunction.getFormat(plantsList.get(position));
					setlist(7, textview8);
					setlistFormat(7, textview8formate);
					printDate();
					setFinalFormat();
				}
				break;

			case R.id.spinner9:
				if (plantsList.get(position).equals("CLEAR ALL")) {
					clearLine1();
				} else {
					textview9 = moCommonFunction.setdate(getLifecycleActivity(), plantsList.get(position));
					textview9formate = moCommonFunction.getFormat(plantsList.get(position));
					setlist(8, textview9);
					setlistFormat(8, textview9formate);
					printDate();
					setFinalFormat();
				}
				break;

			case R.id.spinner10:
				if (plantsList.get(position).equals("CLEAR ALL")) {
					clearLine1();
				} else {
					textview10 = moCommonFunction.setdate(getLifecycleActivity(), plantsList.get(position));
					textview10formate = moCommonFunction.getFormat(plantsList.get(position));
					setlist(9, textview10);
					setlistFormat(9, textview10formate);
					printDate();
					setFinalFormat();
				}
				break;

			case R.id.spinner11:
				if (plantsList.get(position).equals("CLEAR ALL")) {
					clearLine1();
				} else {
					textview11 = moCommonFunction.setdate(getLifecycleActivity(), plantsList.get(position));
					textview11formate = moCommonFunction.getFormat(plantsList.get(position));
					setlist(10, textview11);
					setlistFormat(10, textview11formate);
					printDate();
					setFinalFormat();
				}
				break;

			case R.id.spinner12:
				if (plantsList.get(position).equals("CLEAR ALL")) {
					clearLine1();
				} else {
					textview12 = moCommonFunction.setdate(getLifecycleActivity(), plantsList.get(position));
					textview12formate = moCommonFunction.getFormat(plantsList.get(position));
					setlist(11, textview12);
					setlistFormat(11, textview12formate);
					printDate();
					setFinalFormat();
				}
				break;

			case R.id.spinner1_line2:
				if (plantsList.get(position).equals("CLEAR ALL")) {
					clearLine2();
				} else {
					textview1line2 = moCommonFunction.setdate(getLifecycleActivity(), plantsList.get(position));
					textview1line2formate = moCommonFunction.getFormat(plantsList.get(position));
					setlist2(0, textview1line2);
					setlist2Format(0, textview1line2formate);
					printDate2();
					// setFinalFormat is called after a change to any of the three lines. Editing
					// one line therefore rebuilds the format that covers all of them.
					setFinalFormat();
				}
				break;

			case R.id.spinner2_line2:
				if (plantsList.get(position).equals("CLEAR ALL")) {
					clearLine2();
				} else {
					textview2line2 = moCommonFunction.setdate(getLifecycleActivity(), plantsList.get(position));
					textview2line2formate = moCommonFunction.getFormat(plantsList.get(position));
					setlist2(1, textview2line2);
					setlist2Format(1, textview2line2formate);
					printDate2();
					setFinalFormat();
				}
				break;

			case R.id.spinner3_line2:
				if (plantsList.get(position).equals("CLEAR ALL")) {
					clearLine2();
				} else {
					textview3line2 = moCommonFunction.setdate(getLifecycleActivity(), plantsList.get(position));
					textview3line2formate = moCommonFunction.getFormat(plantsList.get(position));
					setlist2(2, textview3line2);
					setlist2Format(2, textview3line2formate);
					printDate2();
					setFinalFormat();
				}
				break;

			case R.id.spinner4_line2:
				if (plantsList.get(position).equals("CLEAR ALL")) {
					clearLine2();
				} else {
					textview4line2 = moCommonFunction.setdate(getLifecycleActivity(), plantsList.get(position));
					textview4line2formate = moCommonFunction.getFormat(plantsList.get(position));
					setlist2(3, textview4line2);
					setlist2Format(3, textview4line2formate);
					printDate2();
					setFinalFormat();
				}
				break;

			case R.id.spinner5_line2:
				if (plantsList.get(position).equals("CLEAR ALL")) {
					clearLine2();
				} else {
					textview5line2 = moCommonFunction.setdate(getLifecycleActivity(), plantsList.get(position));
					textview5line2formate = moCommonFunction.getFormat(plantsList.get(position));
					setlist2(4, textview5line2);
					setlist2Format(4, textview5line2formate);
					printDate2();
					setFinalFormat();
				}
				break;

			case R.id.spinner6_line2:
				if (plantsList.get(position).equals("CLEAR ALL")) {
					clearLine2();
				} else {
					textview6line2 = moCommonFunction.setdate(getLifecycleActivity(), plantsList.get(position));
					textview6line2formate = moCommonFunction.getFormat(plantsList.get(position));
					setlist2(5, textview6line2);
					setlist2Format(5, textview6line2formate);
					printDate2();
					setFinalFormat();
				}
				break;

			case R.id.spinner7_line2:
				if (plantsList.get(position).equals("CLEAR ALL")) {
					clearLine2();
				} else {
					textview7line2 = moCommonFunction.setdate(getLifecycleActivity(), plantsList.get(position));
					textview7line2formate = moCommonFunction.getFormat(plantsList.get(position));
					setlist2(6, textview7line2);
					setlist2Format(6, textview7line2formate);
					printDate2();
					setFinalFormat();
				}
				break;

			case R.id.spinner8_line2:
				if (plantsList.get(position).equals("CLEAR ALL")) {
					clearLine2();
				} else {
					textview8line2 = moCommonFunction.setdate(getLifecycleActivity(), plantsList.get(position));
					textview8line2formate = moCommonFunction.getFormat(plantsList.get(position));
					setlist2(7, textview8line2);
					setlist2Format(7, textview8line2formate);
					printDate2();
					setFinalFormat();
				}
				break;

			case R.id.spinner9_line2:
				if (plantsList.get(position).equals("CLEAR ALL")) {
					clearLine2();
				} else {
					textview9line2 = moCommonFunction.setdate(getLifecycleActivity(), plantsList.get(position));
					textview9line2formate = moCommonFunction.getFormat(plantsList.get(position));
					setlist2(8, textview9line2);
					setlist2Format(8, textview9line2formate);
					printDate2();
					setFinalFormat();
				}
				break;

			case R.id.spinner10_line2:
				if (plantsList.get(position).equals("CLEAR ALL")) {
					clearLine2();
				} else {
					textview10line2 = moCommonFunction.setdate(getLifecycleActivity(), plantsList.get(position));
					textview10line2formate = moCommonFunction.getFormat(plantsList.get(position));
					setlist2(9, textview10line2);
					setlist2Format(9, textview10line2formate);
					printDate2();
					setFinalFormat();
				}
				break;

			case R.id.spinner11_line2:
				if (plantsList.get(position).equals("CLEAR ALL")) {
					clearLine2();
				} else {
					textview11line2 = moCommonFunction.setdate(getLifecycleActivity(), plantsList.get(position));
					textview11line2formate = moCommonFunction.getFormat(plantsList.get(position));
					setlist2(10, textview11line2);
					setlist2Format(10, textview11line2formate);
					printDate2();
					setFinalFormat();
				}
				break;

			case R.id.spinner12_line2:
				if (plantsList.get(position).equals("CLEAR ALL")) {
					clearLine2();
				} else {
					textview12line2 = moCommonFunction.setdate(getLifecycleActivity(), plantsList.get(position));
					textview12line2formate = moCommonFunction.getFormat(plantsList.get(position));
					setlist2(11, textview12line2);
					setlist2Format(11, textview12line2formate);
					printDate2();
					setFinalFormat();
				}
				break;

			case R.id.spinner1_line3:
				if (plantsList.get(position).equals("CLEAR ALL")) {
					clearLine3();
				} else {
					textview1line3 = moCommonFunction.setdate(getLifecycleActivity(), plantsList.get(position));
					textview1line3formate = moCommonFunction.getFormat(plantsList.get(position));
					setlist3(0, textview1line3);
					setlist3Format(0, textview1line3formate);
					printDate3();
					setFinalFormat();
				}
				break;

			case R.id.spinner2_line3:
				if (plantsList.get(position).equals("CLEAR ALL")) {
					clearLine3();
				} else {
					textview2line3 = moCommonFunction.setdate(getLifecycleActivity(), plantsList.get(position));
					textview2line3formate = moCommonFunction.getFormat(plantsList.get(position));
					setlist3(1, textview2line3);
					setlist3Format(1, textview2line3formate);
					printDate3();
					setFinalFormat();
				}
				break;

			case R.id.spinner3_line3:
				if (plantsList.get(position).equals("CLEAR ALL")) {
					clearLine3();
				} else {
					textview3line3 = moCommonFunction.setdate(getLifecycleActivity(), plantsList.get(position));
					textview3line3formate = moCommonFunction.getFormat(plantsList.get(position));
					setlist3(2, textview3line3);
					setlist3Format(2, textview3line3formate);
					printDate3();
					setFinalFormat();
				}
				break;

			case R.id.spinner4_line3:
				if (plantsList.get(position).equals("CLEAR ALL")) {
					clearLine3();
				} else {
					textview4line3 = moCommonFunction.setdate(getLifecycleActivity(), plantsList.get(position));
					textview4line3formate = moCommonFunction.getFormat(plantsList.get(position));
					setlist3(3, textview4line3);
					setlist3Format(3, textview4line3formate);
					printDate3();
					setFinalFormat();
				}
				break;

			case R.id.spinner5_line3:
				if (plantsList.get(position).equals("CLEAR ALL")) {
					clearLine3();
				} else {
					textview5line3 = moCommonFunction.setdate(getLifecycleActivity(), plantsList.get(position));
					textview5line3formate = moCommonFunction.getFormat(plantsList.get(position));
					setlist3(4, textview5line3);
					setlist3Format(4, textview5line3formate);
					printDate3();
					setFinalFormat();
				}
				break;

			case R.id.spinner6_line3:
				if (plantsList.get(position).equals("CLEAR ALL")) {
					clearLine3();
				} else {
					textview6line3 = moCommonFunction.setdate(getLifecycleActivity(), plantsList.get(position));
					textview6line3formate = moCommonFunction.getFormat(plantsList.get(position));
					setlist3(5, textview6line3);
					setlist3Format(5, textview6line3formate);
					printDate3();
					setFinalFormat();
				}
				break;

			case R.id.spinner7_line3:
				if (plantsList.get(position).equals("CLEAR ALL")) {
					clearLine3();
				} else {
					textview7line3 = moCommonFunction.setdate(getLifecycleActivity(), plantsList.get(position));
					textview7line3formate = moCommonFunction.getFormat(plantsList.get(position));
					setlist3(6, textview7line3);
					setlist3Format(6, textview7line3formate);
					printDate3();
					setFinalFormat();
				}
				break;

			case R.id.spinner8_line3:
				if (plantsList.get(position).equals("CLEAR ALL")) {
					clearLine3();
				} else {
					textview8line3 = moCommonFunction.setdate(getLifecycleActivity(), plantsList.get(position));
					textview8line3formate = moCommonFunction.getFormat(plantsList.get(position));
					setlist3(7, textview8line3);
					setlist3Format(7, textview8line3formate);
					printDate3();
					setFinalFormat();
				}
				break;

			case R.id.spinner9_line3:
				if (plantsList.get(position).equals("CLEAR ALL")) {
					clearLine3();
				} else {
					textview9line3 = moCommonFunction.setdate(getLifecycleActivity(), plantsList.get(position));
					textview9line3formate = moCommonFunction.getFormat(plantsList.get(position));
					setlist3(8, textview9line3);
					setlist3Format(8, textview9line3formate);
					printDate3();
					setFinalFormat();
				}
				break;

			case R.id.spinner10_line3:
				if (plantsList.get(position).equals("CLEAR ALL")) {
					clearLine3();
				} else {
					textview10line3 = moCommonFunction.setdate(getLifecycleActivity(), plantsList.get(position));
					textview10line3formate = moCommonFunction.getFormat(plantsList.get(position));
					setlist3(9, textview10line3);
					setlist3Format(9, textview10line3formate);
					printDate3();
					setFinalFormat();
				}
				break;

			case R.id.spinner11_line3:
				if (plantsList.get(position).equals("CLEAR ALL")) {
					clearLine3();
				} else {
					textview11line3 = moCommonFunction.setdate(getLifecycleActivity(), plantsList.get(position));
					textview11line3formate = moCommonFunction.getFormat(plantsList.get(position));
					setlist3(10, textview11line3);
					setlist3Format(10, textview11line3formate);
					printDate3();
					setFinalFormat();
				}
				break;

			// Spinner 12 is the last slot for every line. Index 11 is the highest value any
			// setlist call receives from this method.
			case R.id.spinner12_line3:
				if (plantsList.get(position).equals("CLEAR ALL")) {
					clearLine3();
				} else {
					textview12line3 = moCommonFunction.setdate(getLifecycleActivity(), plantsList.get(position));
					textview12line3formate = moCommonFunction.getFormat(plantsList.get(position));
					setlist3(11, textview12line3);
					setlist3Format(11, textview12line3formate);
					printDate3();
					setFinalFormat();
				}
				break;

		}
	}

}
