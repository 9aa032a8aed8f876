package com.dorrozo.llibrary.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 *
 * File access and handling class to perform reading, writing and saving of media on the source and
 * external device.
 *
 */
public class FileHandling {

    /**
     * Offers the file to other apps through a share chooser.
     * @param CurrentView Context used to start the chooser.
     * @param type Type of file to save.
     * @param fileToSave File handler to the file.
     */
	public static void saveFile(Context CurrentView, String type, File fileToSave) {
		Intent shareIntent = new Intent();
		shareIntent.setAction(Intent.ACTION_SEND);
		shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(fileToSave));
		shareIntent.setType(type);
		CurrentView.startActivity(Intent.createChooser(shareIntent, "Save File"));
	}

    /**
     * Prepares the SDCard for caching temporary files.
     * @param sFileName File name to save to the cache.
     * @return A file handler to the specified file.
     */
	public static File prepareSDCard(String sFileName) {
		// Load path directory.
		String sPath = "/Cache";

        // Create and save file to SD Card.
		return createFile(sFileName,sPath);
	}

    /**
     * Creates a file on the external storage.
     * @param sFileName The file name + extension to create.
     * @param sPath The path of storage location.
     * @return A File handler.
     */
	public static File createFile(String sFileName, String sPath) {

        // Get the SD Card directory.
		File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/"+Constants.LS+sPath);

        // Create any missing structure.
		file.mkdirs();
		
		// Add file name to path.
		String sFile = file+"/"+sFileName;
		llog.LLog("File Location: " + sFile);
		
		// Create File handle.
		File fileOut = new File(sFile);

        // Write a new (blank) file to the directory.
        try{
            // createNewFile leaves an existing file untouched, so a reused name keeps its old
            // contents.
            fileOut.createNewFile();
        }
        catch(Exception e)
        {
            llog.LLog("Could not create the file. ");
            // Callers get null when creation fails and must check for it.
            fileOut = null;
        }

        return fileOut;
	}

    /**
     * Loads a file to cache.
     * @param fileToLoad URI of the file.
     * @return Returns a file handler.
     */
	public static File loadFile(Uri fileToLoad) {
		return new File(fileToLoad.getPath());
	}

    /**
     * Determines the true path of the file.
     * @param path Selected file.
     * @param CurrentView Callback activity.
     * @return Returns the String True Path.
     */
	public static String getPath(String path,Activity CurrentView)
	{
		Uri uri = Uri.parse(path);
		return getPath(uri,CurrentView);
	}

    /**
     * Determines the true path of the file.
     * @param file Selected file.
     * @param CurrentView Callback activity.
     * @return Returns the String True Path.
     */
	public static String getPath(File file, Activity CurrentView)
	{
		Uri uri = Uri.fromFile(file);
		return getPath(uri,CurrentView);
	}

    /**
     * Get real file path from URI
     * @param contentUri URI fo the file.
     * @return True String Path
     */
    public static String getRealPathFromURI(Context context, Uri contentUri) {
        Cursor cursor = null;
        try {
            String[] proj = { MediaStore.Images.Media.DATA };
            // query may return null or an empty cursor, which give a null path.
            cursor = context.getContentResolver().query(contentUri,  proj, null, null, null);
            if (cursor == null) {
                return null;
            }
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            return cursor.moveToFirst() ? cursor.getString(column_index) : null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Determines the true path of the file.
     * @param uri URI object.
     * @param CurrentView Callback activity.
     * @return Returns the String True Path.
     */
	public static String getPath(Uri uri, Activity CurrentView)
	{
        // File URIs carry their path directly; others resolve through the media store's data
        // column, so only content URIs it knows yield a path.
        if ("file".equals(uri.getScheme()))
            return uri.getPath();
		return getRealPathFromURI(CurrentView, uri);
	}
	
	public static String getMimeType(File file, Activity CurrentView)
	{
		return getMimeType(file.getPath());
	}
	
	public static String getMimeType(String url)
    {
        String type = "None";
        llog.LLog("PATH: " + url);
        
        // A dot at index 0 or none at all gives "None"; only the text after the last dot is used
        // as the extension.
        if(url.lastIndexOf(".") > 0)
        {
        	String extension = url.substring(url.lastIndexOf("."));
        	
        	extension = MimeTypeMap.getFileExtensionFromUrl(extension);
        	
        	// MimeTypeMap returns null for unknown extensions, mapped to "None" below.
        	type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        	if(type == null)
        		type = "None";
        }
        
        return type;
    }
	
	public static Bitmap getVideoFrame(String uri)
	{
		MediaMetadataRetriever meta = new MediaMetadataRetriever();
	    meta.setDataSource(uri);
	    // Takes the frame at time zero.
	    return meta.getFrameAtTime(0);
	}

    /**
     * Method to decode a given bitmap on file.
     * @param f File to decode.
     * @return Decoded bitmap.
     */
    public static Bitmap decodeFile(File f){
        Bitmap b = null;
        int IMAGE_MAX_SIZE=300;

        // f.equals(null) is false for any real File, and a null f throws before it is evaluated.
        if (f.equals(null))
            return null;
        else
            llog.LLog("INNERPATH: " + f.getAbsolutePath());
        try {
            //Decode image size
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;
            FileInputStream fis = new FileInputStream(f);
            BitmapFactory.decodeStream(fis, null, o);
            fis.close();

            int scale = 1;
            if (o.outHeight > IMAGE_MAX_SIZE || o.outWidth > IMAGE_MAX_SIZE) {
                // Nearest power of two halving the longest side toward 300: a 1200 px side gives
                // log(0.25)/log(0.5) = 2, so scale 4.
                scale = (int)Math.pow(2, (int) Math.round(Math.log(IMAGE_MAX_SIZE / (double) Math.max(o.outHeight, o.outWidth)) / Math.log(0.5)));
            }

            //Decode with inSampleSize
            BitmapFactory.Options o2 = new BitmapFactory.Options();
            // The decode uses the scale computed above as its sample size.
            o2.inSampleSize=scale;
            fis = new FileInputStream(f);
            b = BitmapFactory.decodeStream(fis, null, o2);
            fis.close();
            
            ExifInterface exif = new ExifInterface(f.getAbsolutePath());
            String orientString = exif.getAttribute(ExifInterface.TAG_ORIENTATION);
            llog.LLog("EXIF: " + orientString);
            // Only orientation 6 is rotated, by 90 degrees; a missing tag gives null and throws
            // here, caught below.
            if(orientString.equals("6"))
            {
            	Matrix matrix = new Matrix();
            	matrix.postRotate(90);
            	Bitmap bOut = Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(), matrix, true);
            	
            	return bOut;
            }
            
        } catch (IOException e) {
            e.printStackTrace();

        }
        catch(Exception ex) {
        	ex.printStackTrace();
        }
        

        
        // Null when decoding fails; otherwise the unrotated bitmap.
        return b;
    }
}
