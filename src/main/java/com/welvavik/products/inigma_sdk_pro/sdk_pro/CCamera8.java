/*
 * Static helpers that configure an android.hardware.Camera: display orientation from the screen's
 * rotation and size, flash mode, and zoom. Each helper reads Camera.Parameters, changes one
 * setting and writes them back. Each catches every Throwable, so callers see a failure only as
 * false, 0 or an unchanged setting.
 */
package com.welvavik.products.inigma_sdk_pro.sdk_pro;

import android.content.Context;
import android.hardware.Camera;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;

public class CCamera8  extends CCamera5
{
    //----------------------------------------------------------------------------------------------------------------------------------------
    // SetOrientation
    //----------------------------------------------------------------------------------------------------------------------------------------
    public static boolean SetOrientation(final Context context, Camera camera)
    {
        // Picks the preview rotation from the display rotation and from whether the screen is
        // wider than tall. It applies that rotation with setDisplayOrientation and also stores it
        // as the "rotation" and "orientation" parameters. Returns false when the window manager or
        // display is missing or a call throws; the results of the two parameter writes are not
        // checked.
        try
        {
            WindowManager wmgr = (WindowManager) context.getSystemService(android.content.Context.WINDOW_SERVICE);

            if (wmgr == null) return false;

            final Display display = wmgr.getDefaultDisplay();

            if (display == null) return false;

            final int screenWidth  = display.getWidth();
            final int screenHeight = display.getHeight();
            final int rotation = display.getRotation();

            int degrees = 90;

            String orientation = "portrait";

            switch (rotation)
            {
                // Example: at ROTATION_90 a 1080x1920 screen has width <= height, so it gets
                // portrait and 270 degrees; a 1920x1080 screen gets landscape and 0. Equal sides
                // count as portrait in this case.
                case Surface.ROTATION_90 :
                {
                    if (screenWidth <= screenHeight)
                    {
                        orientation = "portrait";
                        degrees = 270;
                    }
                    else
                    {
                        orientation = "landscape";
                        degrees = 0;
                    }
                }
                break;

                case Surface.ROTATION_180 :
                {
                    // Equal sides fall to landscape here, unlike in the ROTATION_90 case.
                    if (screenWidth < screenHeight)
                    {
                        orientation = "portrait";
                        degrees = 270;
                    }
                    else
                    {
                        orientation = "landscape";
                        degrees = 180;
                    }
                }
                break;

                case Surface.ROTATION_270 :
                {
                    // Equal sides fall to portrait in this case.
                    if (screenWidth > screenHeight)
                    {
                        orientation = "landscape";
                        degrees = 180;
                    }
                    else
                    {
                        orientation = "portrait";
                        degrees = 90;
                    }
                }
                break;
                // Covers ROTATION_0 and any other value; a square screen counts as landscape here.
                default:
                {
                    if (screenWidth >= screenHeight)
                    {
                        orientation = "landscape";
                        degrees = 0;
                    }
                    else
                    {
                        orientation = "portrait";
                        degrees = 90;
                    }
                }
                break;
            }
            // Parameters take strings, so 270 becomes "270".
            String rotation_string = ""+degrees;

            camera.setDisplayOrientation(degrees);
            setCameraParameter(camera, "rotation", rotation_string);
            setCameraParameter(camera, "orientation", orientation);
            return true;
        }catch (final Throwable t) {}
        return false;
    }

    //----------------------------------------------------------------------------------------------------------------------------------------
    // setCameraParameter
    //----------------------------------------------------------------------------------------------------------------------------------------
    private static boolean setCameraParameter(final Camera camera, final String key, final String val)
    {
        // Reads the current parameters, sets one raw key and writes the whole set back, so each
        // call is a full round trip to the camera. A failure is printed with the key and value and
        // reported as false.
        try
        {
            Camera.Parameters p = camera.getParameters();
            p.set(key, val);
            camera.setParameters(p);
            return true;
        }
        catch (final Throwable t)
        {
            System.out.println("setCameraParameter("+key+","+ val+"): " + t.toString());
        }
        return false;
    }

    //----------------------------------------------------------------------------------------------------------------------------------------
    //  TORCH
    //----------------------------------------------------------------------------------------------------------------------------------------
    public static void SetFlashMode(final Camera camera, final int torch)
    {
    	 try
    	 {               
    	    String flashMode;

    	    // Maps the int code to a flash mode: 1 is torch, 2 is auto, and any other value,
    	    // including 0 or negatives, turns the flash off.
    	    switch( torch )
    	    {
    	    	case 1 	: flashMode = Camera.Parameters.FLASH_MODE_TORCH; break;
    	    	case 2  : flashMode = Camera.Parameters.FLASH_MODE_AUTO; break;
    	    	default : flashMode = Camera.Parameters.FLASH_MODE_OFF; break;
    	    }

    	    Camera.Parameters parameters = camera.getParameters();
    	    parameters.setFlashMode(flashMode);
    	    camera.setParameters(parameters);
    	}  
    	catch( final Throwable t ) {}   
    }
    
    //----------------------------------------------------------------------------------------------------------------------------------------
    //  Zoom
    //----------------------------------------------------------------------------------------------------------------------------------------
    public static boolean IsZoomSupported(final Camera camera)
    {
    	// Stays false both when zoom is unsupported and when the parameters cannot be read.
    	boolean ret = false;
        try
        {
    		Camera.Parameters parameters = camera.getParameters();
    	    if( parameters != null )
    	    	ret = parameters.isZoomSupported();             
    	}  
    	catch( final Throwable t ) {}   
        return ret;
    }

    public static int GetMaxZoom(final Camera camera)
    {
    	// 0 is also the result on failure, which callers cannot tell apart from a camera whose
    	// maximum zoom index is 0.
    	int ret = 0;
        try
        {
    		Camera.Parameters parameters = camera.getParameters();
    	    if( parameters != null )
    	    	ret = parameters.getMaxZoom();             
    	}  
    	catch( final Throwable t ) {}   
        return ret;
    }
    
    public static void Zoom(final Camera camera, final int zoom)
    {    	
    	// zoom is a zoom index, expected between 0 and GetMaxZoom. Any failure is swallowed and
    	// the camera keeps its previous zoom.
    	try
		{
			Camera.Parameters parameters = camera.getParameters();
		    if( parameters != null ) 
		    {
		    	parameters.setZoom(zoom);
		    	camera.setParameters(parameters);	
		    }
		}   
		catch( final Throwable t ) {}   
	}    
	
	public static int GetZoom(final Camera camera)
	{    
		// Reports 0, the unzoomed index, when the parameters cannot be read.
		int ret  = 0;
		
		try
		{
			Camera.Parameters parameters = camera.getParameters();
		    if( parameters != null ) 
		    	ret = parameters.getZoom();            
		}   
		catch( final Throwable t ) {}   
		
		return ret;
	}
}
