// Stand-in for the device's MediaStore provider (authority "media"): image rows over real files.
package com.briveria.stubs;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps image rows in memory, each over a real file named in its _data column. Rows are
 * addressed as content://media/external/images/media and .../media/{_id}. A query without a
 * projection gives every column, _id first and _data second. Selections are not supported.
 * Register it in a run with Robolectric.setupContentProvider(MediaProvider.class, "media").
 */
public class MediaProvider extends ContentProvider {

	private final List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
	private final List<String> columns = new ArrayList<String>();
	private long nextId = 1;

	@Override
	public boolean onCreate() {
		columns.add(MediaStore.Images.Media._ID);
		columns.add(MediaStore.Images.Media.DATA);
		columns.add(MediaStore.Images.Media.DISPLAY_NAME);
		columns.add(MediaStore.Images.Media.TITLE);
		columns.add(MediaStore.Images.Media.MIME_TYPE);
		return true;
	}

	private static long idOf(Uri uri) {
		try {
			return Long.parseLong(uri.getLastPathSegment());
		} catch (NumberFormatException e) {
			return -1;
		}
	}

	private static void noSelection(String selection) {
		if (selection != null) {
			throw new UnsupportedOperationException("MediaProvider stand-in: no selections");
		}
	}

	private synchronized Map<String, Object> row(Uri uri) {
		long id = idOf(uri);
		for (Map<String, Object> r : rows) {
			if (((Long) r.get(MediaStore.Images.Media._ID)) == id) {
				return r;
			}
		}
		return null;
	}

	private void put(Map<String, Object> r, ContentValues values) {
		for (String key : values.keySet()) {
			if (!columns.contains(key)) {
				columns.add(key);
			}
			r.put(key, values.get(key));
		}
	}

	@Override
	public synchronized Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		noSelection(selection);
		String[] cols = projection != null ? projection : columns.toArray(new String[0]);
		MatrixCursor cursor = new MatrixCursor(cols);
		long id = idOf(uri);
		for (Map<String, Object> r : rows) {
			if (id == -1 || ((Long) r.get(MediaStore.Images.Media._ID)) == id) {
				Object[] values = new Object[cols.length];
				for (int i = 0; i < cols.length; i++) {
					values[i] = r.get(cols[i]);
				}
				cursor.addRow(values);
			}
		}
		return cursor;
	}

	@Override
	public synchronized Uri insert(Uri uri, ContentValues values) {
		Map<String, Object> r = new LinkedHashMap<String, Object>();
		long id = nextId++;
		r.put(MediaStore.Images.Media._ID, id);
		put(r, values);
		if (r.get(MediaStore.Images.Media.DATA) == null) {
			// Like the device, the provider chooses the file of a row inserted without one.
			Object name = r.get(MediaStore.Images.Media.DISPLAY_NAME);
			if (name == null) {
				name = r.get(MediaStore.Images.Media.TITLE);
			}
			String file = id + "_" + (name == null ? "IMG" : name);
			if (file.indexOf('.') == -1) {
				file += ".jpg";
			}
			File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
			dir.mkdirs();
			r.put(MediaStore.Images.Media.DATA, new File(dir, file).getAbsolutePath());
		}
		rows.add(r);
		return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
	}

	@Override
	public synchronized int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs) {
		noSelection(selection);
		Map<String, Object> r = row(uri);
		if (r == null) {
			return 0;
		}
		put(r, values);
		return 1;
	}

	@Override
	public synchronized int delete(Uri uri, String selection, String[] selectionArgs) {
		noSelection(selection);
		Map<String, Object> r = row(uri);
		if (r == null) {
			return 0;
		}
		rows.remove(r);
		new File((String) r.get(MediaStore.Images.Media.DATA)).delete();
		return 1;
	}

	@Override
	public String getType(Uri uri) {
		Map<String, Object> r = row(uri);
		return r == null ? null : (String) r.get(MediaStore.Images.Media.MIME_TYPE);
	}

	@Override
	public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
		Map<String, Object> r = row(uri);
		if (r == null) {
			throw new FileNotFoundException("No media row for " + uri);
		}
		File file = new File((String) r.get(MediaStore.Images.Media.DATA));
		return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
	}
}
