/*
 * Confirm action of the update dialog. When run, it starts a OneStoreLaunchTask in UPDATE mode,
 * which reads this object's activity and finish flag to open the store page.
 */
package app.consulting;

import androidx.appcompat.app.AppCompatActivity;

class UpdateRunnable implements java.lang.Runnable {

	final AppCompatActivity activity;
	/**
	 * When true, the activity is finished after the store page opens.
	 */
	final boolean finishActivity;
	
	UpdateRunnable(AppCompatActivity activity, boolean finishActivityWhenUpdating) {
		this.activity = activity;
		finishActivity = finishActivityWhenUpdating;
	}

	@Override
	public void run(){
		OneStoreLaunchTask task = new OneStoreLaunchTask(this, activity, StoreRequest.RequestMode.UPDATE);
		task.execute(true, false);
	}
}
