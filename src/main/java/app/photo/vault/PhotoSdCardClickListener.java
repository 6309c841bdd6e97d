/*
 * OK-button handler of the info dialog that decides how hidden items are moved. If sdCardPath is
 * already known, it runs MoveFilesTask directly. Otherwise it checks the photos, or the movies
 * when no photos are listed, for any file on the SD card. Finding one routes to moveToSdCard;
 * finding none runs MoveFilesTask.
 */
package app.photo.vault;

import android.util.Log;
import android.view.View;

import app.ui.ads.AdManager;

import com.smart.securefoldervaultapp.model.HideMovie;
import com.smart.securefoldervaultapp.model.HidePhoto;
import com.smart.securefoldervaultapp.photoVallet.PhotoActivity;

import java.io.File;

public class PhotoSdCardClickListener implements View.OnClickListener {

	public final PhotoActivity activity;

	public PhotoSdCardClickListener(PhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.dialog.dismiss();

		// The scan is skipped when an SD card path is already known.
		if (activity.sdCardPath != null) {
			activity.new MoveFilesTask(null).execute();
			return;
		}

		if (activity.hideData.photos != null && activity.hideData.photos.size() > 0) {
			// One photo on the SD card is enough; later items cannot turn the flag back to false,
			// since this loop only sets it to true.
			for (HidePhoto p : activity.hideData.photos) {
				File file = new File(p.getOldPathUrl());

				if (AdManager.isOnSdCard(file)) {
					activity.hasSdCardPhotos = true;
				}
			}

			if (activity.hasSdCardPhotos) {
				activity.moveToSdCard(AdManager.getSdCardPath());

			} else {
				activity.new MoveFilesTask(null).execute();
			}

		} else if (activity.hideData.movies.size() > 0) {
			// Movies are checked only when there are no photos; with neither, nothing runs after
			// the dialog is dismissed.
			for (HideMovie m : activity.hideData.movies) {
				File file = new File(m.getOldPathUrl());

				if (AdManager.isOnSdCard(file)) {
					activity.hasSdCardMovies = true;
				}
			}

			if (activity.hasSdCardMovies) {
				activity.moveToSdCard(AdManager.getSdCardPath());
				Log.i("TAG", "onOptionsItemSelected: Check sd card Mounted===>" + AdManager.getSdCardPath());

			} else {
				activity.new MoveFilesTask(null).execute();
			}
		}
	}

}
