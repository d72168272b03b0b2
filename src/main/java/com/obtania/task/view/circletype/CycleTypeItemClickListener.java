/*
 * Handles a choice in the CycleType list. Types that need no details are saved at once and the
 * screen closes with RESULT_OK. For every other type, the matching details picker opens as request
 * 1, with the type passed in the cycleType extra.
 */
package com.obtania.task.view.circletype;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.obtania.task.view.circledetails.DayCycle;
import com.obtania.task.view.circledetails.EveryCycle;
import com.obtania.task.view.circledetails.MonthCycle;
import com.obtania.task.view.circledetails.WeekCycle;

final class CycleTypeItemClickListener implements AdapterView.OnItemClickListener {
	final CycleType owner;

	CycleTypeItemClickListener(CycleType owner) {
		this.owner = owner;
	}

	// ONCE and HOUR need no details and are stored at once; the other types open their picker,
	// which stores the type with its details.
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// itemValues holds the stored type strings in the same order as the list rows.
		String cycleType = owner.itemValues[position];
		if (cycleType.equals("ONCE") || cycleType.equals("HOUR")) {
			// An empty list as details, since the schedule text needs them non-null.
			owner.getSharedPreferences("SHARE_PRE_TITLE", Context.MODE_PRIVATE).edit()
					.putString("SHARE_PRE_CIRCLETYPE", cycleType)
					.putString("SHARE_PRE_CIRCLEDETAILS", "[]").commit();
			// Nothing more needs choosing, so the screen closes straight away with RESULT_OK.
			owner.setResult(Activity.RESULT_OK);
			owner.finish();
			return;
		}
		Class<?> picker;
		if (cycleType.equals("WEEK")) {
			picker = WeekCycle.class;
		} else if (cycleType.equals("MONTH")) {
			picker = MonthCycle.class;
		} else if (cycleType.equals("DAY")) {
			picker = DayCycle.class;
		} else {
			picker = EveryCycle.class;
		}
		Intent intent = new Intent(owner, picker);
		intent.putExtra("cycleType", cycleType);
		owner.startActivityForResult(intent, 1);
	}
}
