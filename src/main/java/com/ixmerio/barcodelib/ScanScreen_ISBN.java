/*
 * Runs a portrait camera preview that reads EAN-13 and EAN-8 barcodes and hands the first value
 * found back to the calling activity. onCreate fills the symbology list and, on devices with a
 * camera, sets the capture flag and shows the surface. The SurfaceHolder callbacks then drive the
 * camera: surfaceCreated opens it, surfaceChanged configures it, starts the preview and arms the
 * frame and autofocus loops, and surfaceDestroyed releases it. Each frame becomes JPEG bytes if
 * needed, then a Bitmap, then a RasterImage for the reader. mStartLiveCapture and mCamera are
 * shared by all of these steps and gate every callback and delayed rearm, so clearing either one
 * stops the loops.
 */
package com.ixmerio.barcodelib;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.hardware.Camera.AutoFocusCallback;
import android.hardware.Camera.Parameters;
import android.hardware.Camera.PreviewCallback;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import belvira.LeadRect;
import belvira.RasterImage;
import belvira.barcode.BarcodeData;
import belvira.barcode.BarcodeEngine;
import belvira.barcode.BarcodeImageType;
import belvira.barcode.BarcodeReadOptions;
import belvira.barcode.BarcodeReturnCheckDigit;
import belvira.barcode.BarcodeSearchDirection;
import belvira.barcode.BarcodeSymbology;
import belvira.barcode.OneDBarcodeReadOptions;
import belvira.controls.ImageViewerNewImageResetOptions;
import belvira.controls.ImageViewerSizeMode;
import belvira.controls.RasterImageViewer;
import belvira.converters.ConvertFromImageOptions;
import belvira.converters.RasterImageConverter;

/**
 * Acts as its own surface callback, so the camera lifecycle follows the preview surface rather
 * than the activity lifecycle.
 */
public class ScanScreen_ISBN extends Activity implements SurfaceHolder.Callback{

	private BarcodeEngine mBarcodeEngine;
	private RasterImage mBarcodeImage;
	private SurfaceView mSurfaceView;
	private SurfaceHolder mSurfaceHolder;
	private Camera mCamera;
	private OneDBarcodeReadOptions mEan13Options;
	private RasterImageViewer mImageViewer;
	/**
	 * Filled once by prepareSymbologies from onCreate and copied to an array on every read; a
	 * second call would add duplicate entries.
	 */
	protected List<BarcodeSymbology> mAvailableSymbologies = new ArrayList<BarcodeSymbology>();
	private boolean mStartLiveCapture;
	/**
	 * Milliseconds to wait after each autofocus completes before the next autofocus is requested.
	 */
	private final static long AUTO_FOCUS_DELAY = 2000;
	private final static long IMAGE_PROCESS_DELAY = 500;	
		
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.scanscreen);
		
		// Runs before the BarcodeEngine is constructed further down this method.
		Support.setLicense(this);
		
		// Matches the 90 degree display rotation set in surfaceChanged, so the preview appears
		// upright.
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		
		Log.v("ScanApp", "ISBN Reader Launched");
		
		 // Get the controls
        mImageViewer = (RasterImageViewer) findViewById(R.id.imageviewer);
        mImageViewer.setNewImageResetOptions(ImageViewerNewImageResetOptions.NONE.getValue());
        mImageViewer.setSizeMode(ImageViewerSizeMode.FIT);
        mImageViewer.setUseDpi(true);
        
        // Create a temp DisplayMetrics object and use it to get the DPI of the screen
        DisplayMetrics metrics = new DisplayMetrics();
        // The single densityDpi value is used for both the X and Y screen DPI below.
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
 
        // Set DPI
		mImageViewer.setScreenDpiX(metrics.densityDpi);
		mImageViewer.setScreenDpiY(metrics.densityDpi);
        
        mSurfaceView = (SurfaceView)findViewById(R.id.surfaceview);
        mSurfaceHolder = mSurfaceView.getHolder();
        mSurfaceHolder.addCallback(this);
        // Camera preview needs push buffers on platform versions before 3.0; later versions set
        // the type automatically.
        mSurfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        // Create the barcode engine
        mBarcodeEngine = new BarcodeEngine();
        // Treat the input as a camera picture
        mBarcodeEngine.getReader().setImageType(BarcodeImageType.PICTURE);
        // Getting the default read options for the EAN-13 barcode
        mEan13Options = (OneDBarcodeReadOptions)mBarcodeEngine.getReader().getDefaultOptions(BarcodeSymbology.EAN_13);
        // Enabling fast mode
        mEan13Options.setEnableFastMode(true);
        
        // Must run before capture starts so the list is filled before the first frame is read.
        prepareSymbologies();
        
		// Without a camera the flag stays false, so every surface callback below does nothing.
		if(DeviceUtils.hasCamera(this))
		{
			startLiveCapture();
		}
	}

	
	
	/**
	 * A null value only clears the viewer, which is how the capture start and stop paths use it. A
	 * non-null value also starts a background read whose result reaches displayBarcodeResults on
	 * the UI thread. Any exception is shown through Messager instead of being rethrown.
	 */
	private void setImage(RasterImage value)
    {
        try
        {
            mImageViewer.setImage(value);
            if (value != null)
            {
                // Start the recognition task
                new RecognizeBarcodeTask().execute(mBarcodeImage);
            }
        }
        catch (Exception ex)
        {
            Messager.showError(this, ex.getMessage(), "");
        }
    }
	
	
	/**
	 * Searches the whole image, since the rectangle is empty, for any symbology in
	 * mAvailableSymbologies using the reader's default options. Callers treat a null result as no
	 * barcode found.
	 */
	private BarcodeData readBarcode(RasterImage image, boolean preprocess)
    {
        BarcodeData barcode = null;
        
        barcode = mBarcodeEngine.getReader().readBarcode(image, LeadRect.getEmpty(), mAvailableSymbologies.toArray(new BarcodeSymbology[0]));
        
        return barcode;
    }
    
    protected void prepareSymbologies()
    {
        BarcodeSymbology[] symbologiesToFind = { BarcodeSymbology.EAN_13, BarcodeSymbology.EAN_8 };
        
        for (BarcodeSymbology barSymbology : symbologiesToFind)
        {
            mAvailableSymbologies.add(barSymbology);
        }
    }
    
    /**
     * Only sets the flag and shows the surface. The camera itself is opened later by
     * surfaceCreated, once the now visible surface exists.
     */
    private void startLiveCapture()
    {
        setImage(null);
        mStartLiveCapture = true;
        mSurfaceView.setVisibility(View.VISIBLE);
       
    }
    
    /**
     * A null result is ignored. Otherwise the value is written under "ScannedCode" into the intent
     * that launched this activity, which is returned with RESULT_OK.
     */
    private void displayBarcodeResults(BarcodeData barcodeData)
    {
        
    	
    	if (barcodeData != null)
        {
    		
    		String value = barcodeData.getValue();
    		
            String symbology = barcodeData.getSymbology().toString();
            		
            
            Intent intent = getIntent();
            intent.putExtra("ScannedCode",value);
            setResult(RESULT_OK,intent);
            // finish only schedules the teardown, so the lines after it still run in this call.
            finish();
			
			Log.d("ScanApp", value);
            
            
            playFoundSound();
            stopLiveCapture(true);
        }
    }
    
    private void playFoundSound()
    {
    }
   
    /**
     * Does nothing unless the flag is set. Hiding the surface tears it down, and surfaceDestroyed
     * is then the step that clears the flag and releases the camera.
     */
    private void stopLiveCapture(boolean success)
    {
        if (mStartLiveCapture)
        {
            setImage(null);
            mSurfaceView.setVisibility(View.GONE);
        }
    }

    @Override 
    protected void onResume() { 
      super.onResume(); 
      
      // The flag is still true here only if onPause restored it, or if capture was started and the
      // surface has not been destroyed.
      if (mStartLiveCapture)
      {
          startLiveCapture();
      }
    }
    @Override 
    protected void onPause() { 
      super.onPause(); 
      
      // Clears the viewer's image only when the activity is really closing, not on a temporary
      // pause.
      if (this.isFinishing() && mImageViewer != null)
      {
          mImageViewer.setImage(null);
      }
      
      if (mStartLiveCapture)
      {
          // Keep the live capture flag so that onResume restarts capturing
          stopLiveCapture(false);
          mStartLiveCapture = true;
      }
    }
    
    @Override
    public void onBackPressed() {
    	// The default back handling finishes the activity without setting a result, so the caller
    	// receives RESULT_CANCELED.
    	super.onBackPressed();
    	stopLiveCapture(false);
    }
	
    @Override
    public void surfaceCreated(SurfaceHolder holder)
    {
        // The null check stops a second camera from being opened if the surface is recreated while
        // one is still held.
        if (mStartLiveCapture && mCamera == null)
        {
            try
            {
                mCamera = Camera.open();
                mCamera.setPreviewDisplay(mSurfaceHolder);
            }
            catch (Exception ex)
            {
                // If opening the camera or attaching it to the surface fails, the surface is
                // hidden so capture does not continue.
                stopLiveCapture(true);
            }
        }
    }
    
    @Override
    public void surfaceDestroyed(SurfaceHolder holder)
    {
        if (mStartLiveCapture && mCamera != null)
        {
            // Clear the flag before releasing the camera. The preview callback and both delayed
            // rearms check it, so any that are still pending stop rearming themselves.
            mStartLiveCapture = false;
            stopCamera();
        }
    }
    
    /**
     * Steps run in this order: cancel autofocus, stop the preview, detach the surface, then
     * release. An exception at any step skips the remaining steps.
     */
    private void stopCamera()
    {
        try
        {
            mCamera.cancelAutoFocus();
            mCamera.stopPreview();
            mCamera.setPreviewDisplay(null);
            mCamera.release();
        }
        catch (Exception ex) 
        {
            // Ignore
        }
        
        // Set to null even if release threw. The callbacks and delayed rearms test mCamera for null, and
        // surfaceCreated only opens a camera when this is null.
        mCamera = null;
    }
    
    /**
     * Builds a new options object for each frame and passes it as the only entry in the options
     * array, in place of the reader defaults that readBarcode uses. The image is searched whole,
     * horizontally and vertically, with partial reads and corrupted-block avoidance turned off.
     */
    private BarcodeData readBarcodeFromLiveCapture(RasterImage image)
    {
       long startTime = System.currentTimeMillis();
       
       BarcodeData result = null;
       OneDBarcodeReadOptions options = new OneDBarcodeReadOptions();
       
       options.setSearchDirection(BarcodeSearchDirection.HORIZONTAL_AND_VERTICAL);
       options.setEnableErrorCheck(true);
       options.setGranularity(9);
       options.setMinimumStringLength(3);
       options.setMaximumStringLength(0);
       options.setWhiteLinesNumber(3);
       options.setReturnCheckDigit(BarcodeReturnCheckDigit.DEFAULT);
       options.setEnableErrorCheck(false);
       
       //Disabling the reader options
       options.setAvoidCorruptedBlocks(false);
       options.setAllowPartialRead(false);
       
    // Read the barcode on the captured image
       result = mBarcodeEngine.getReader().readBarcode(image, LeadRect.getEmpty(), mAvailableSymbologies.toArray(new BarcodeSymbology[0]), new BarcodeReadOptions[] { options });

       
       return result;
    }
    
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
    {
        // Runs on every size or format change of the surface. Each run configures the camera,
        // restarts the preview and arms a new frame callback and a new autofocus loop.
        if (mStartLiveCapture && mCamera != null)
        {
            try
            {
                // Pick a supported preview format and the preview size closest to the surface size
                Parameters params = mCamera.getParameters();
                List<Integer> formats = params.getSupportedPreviewFormats();
                List<Camera.Size> previewSizes = params.getSupportedPreviewSizes();
                List<String> flashModes = params.getSupportedFlashModes();
                
                if (formats != null && formats.size() < 0)
                {
                    if (formats.contains(ImageFormat.JPEG))
                    {
                        params.setPreviewFormat(ImageFormat.JPEG);
                    }
                    else
                    {
                        if (formats.contains(ImageFormat.RGB_565))
                        {
                            params.setPreviewFormat(ImageFormat.RGB_565);
                        }
                    }
                }
                
                // Each size visited is scored by the sum of its width and height differences from
                // the surface, and the lowest score is kept. For a 720x1280 surface, a 640x480
                // size scores 80+800=880. A previewIndex of -1 makes the first size visited the
                // starting best, and the strict less-than keeps the earlier size on ties.
                int previewIndex = -1;
                int score = 0;
                if (previewSizes != null && previewSizes.size() > 0)
                {
                    for (int i = 1; i < previewSizes.size(); i++)
                    {
                        int tempScore = Math.abs(previewSizes.get(i).width - width) + Math.abs(previewSizes.get(i).height - height);
                        if (tempScore < score || previewIndex == -1)
                        {
                            score = tempScore;
                            previewIndex = i;
                        }
                    }
                }
                
                if (previewIndex >= 0)
                {
                    params.setPreviewSize(previewSizes.get(previewIndex).width, previewSizes.get(previewIndex).height);
                }
                
                // The flash is turned off only when the camera lists that mode; otherwise the
                // flash setting is left unchanged.
                if (flashModes != null && flashModes.contains(Camera.Parameters.FLASH_MODE_OFF))
                {
                    params.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                }
                
                
                // Set the parameters
                mCamera.setParameters(params);
                // Rotates only what is drawn on the screen. The frame bytes passed to
                // onPreviewFrame keep the sensor's orientation.
                mCamera.setDisplayOrientation(90);
                mCamera.startPreview();
                
                // Setup the camera preview callback
                PreviewCallback imgAvailableCallback = new PreviewCallback()
                {
                    @Override
                    public void onPreviewFrame(byte[] data, Camera camera)
                    {
                        // Runs on the thread that called Camera.open, which is the UI thread here,
                        // so decoding a frame blocks that thread. The guard drops a frame that
                        // arrives after capture has stopped.
                        if (mStartLiveCapture && mCamera != null)
                        {
                            byte[] imgData;
                            Camera.Parameters params = camera.getParameters();
                            Camera.Size previewSize = params.getPreviewSize();
                            
                            // NV21 is the default preview format and BitmapFactory cannot decode
                            // it, so those frames are compressed to a full-size JPEG first.
                            switch (params.getPreviewFormat())
                            {
                                case ImageFormat.RGB_565:
                                case ImageFormat.JPEG:
                                    imgData = data;
                                    break;
                                default:
                                    YuvImage yuvimage = new YuvImage(data, ImageFormat.NV21, previewSize.width, previewSize.height, null);
                                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                                    yuvimage.compressToJpeg(new Rect(0, 0, previewSize.width, previewSize.height), 100, baos);  // Where 100 is the quality of the generated jpg
                                    imgData = baos.toByteArray();
                                    break;
                            }
                            
                            // Create the RasterImage object from the Android bitmap
                            Bitmap bitmap = BitmapFactory.decodeByteArray(imgData, 0, imgData.length);
                            RasterImage image = RasterImageConverter.convertFromBitmap(bitmap, ConvertFromImageOptions.NONE);
                            
                            // Read the barcode
                            BarcodeData barcodeData = readBarcodeFromLiveCapture(image);
                            // The read result does not depend on the image, so its native
                            // resources are freed as soon as the read returns.
                            image.dispose();
                            
                            if (barcodeData != null)
                            {
                                // Display the barcode data
                                displayBarcodeResults(barcodeData);
                            }
                            else
                            {
                                // Read the next frame
                                // Preview callbacks are one-shot, so after a frame with no barcode
                                // the same callback is rearmed after IMAGE_PROCESS_DELAY. At 500
                                // ms this is at most about two decode attempts per second, plus
                                // decode time. The rearm is posted to the UI thread, which is the
                                // one that releases the camera.
                                final PreviewCallback previewCallback = this;
                                mSurfaceView.postDelayed(new Runnable()
                                {
                                    @Override
                                    public void run()
                                    {
                                        // Check again when the delay ends, because the camera may
                                        // have been released during it.
                                        if (mStartLiveCapture && mCamera != null)
                                        {
                                            mCamera.setOneShotPreviewCallback(previewCallback);
                                        }
                                    }
                                }, IMAGE_PROCESS_DELAY);
                            }
                        }
                    }
                };
                // Arms the first frame. Later frames are armed only by the rearm inside the
                // callback, so one frame at most is being decoded at any time.
                mCamera.setOneShotPreviewCallback(imgAvailableCallback);
                // The autofocus loop runs on its own. Each completion, whether focus succeeded or
                // not, posts another autofocus request after AUTO_FOCUS_DELAY, until the flag or
                // the camera is cleared.
                mCamera.autoFocus(new AutoFocusCallback() {
                    @Override
                    public void onAutoFocus(boolean success, Camera camera) {
                        final AutoFocusCallback autoFocusCallback = this;
                        mSurfaceView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (mStartLiveCapture && mCamera != null) {
                                    mCamera.autoFocus(autoFocusCallback);
                                }
                            }
                        }, AUTO_FOCUS_DELAY);
                    }
                });

            }
            catch (Exception ex)
            {
                // Some error happened, stop capturing
                stopLiveCapture(true);
            }

        }

    }

    /**
     * doInBackground reads the barcode off the UI thread, and onPostExecute passes only a non-null
     * result to displayBarcodeResults on the UI thread.
     */
    private class RecognizeBarcodeTask extends AsyncTask<RasterImage, Void, BarcodeData>
    {
        @Override
        protected BarcodeData doInBackground(RasterImage... params)
        {
            return readBarcode(params[0], true);
        }
        
        @Override
        protected void onPostExecute(BarcodeData result)
        {
            if (result != null)
            {
                displayBarcodeResults(result);
            }
        }
     }

}
