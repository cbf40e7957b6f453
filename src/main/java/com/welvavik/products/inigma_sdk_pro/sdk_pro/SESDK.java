package com.welvavik.products.inigma_sdk_pro.sdk_pro;

import android.content.Context;
import android.net.Uri;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

/**
 * The SDK's entry: the licence, and the decoding of the frames that SECCamera delivers.
 *
 * The licence is asked of the licence server whose address is the setting
 * PREF_LICENSE_SERVER_ADDRESS in the shared preferences PREFS_NAME. Without that setting there is
 * no server to ask and the licence stays invalid. The licence is held in memory only, for the
 * process, and decoding works only while it is valid.
 */
public class SESDK extends SDK implements CHttp.Observer
{
    public static final String PREFS_NAME = "sesdk";
    public static final String PREF_LICENSE_SERVER_ADDRESS = "license_server_address";

    /**
     * Told when a licence request ends: on CHttp's thread, or on the caller's when there is no
     * server to ask.
     */
    public interface Observer
    {
        public void OnLicenseResult(boolean bValid);
    }

    // Nothing here sets it: see HttpResults.
    static boolean s_bLicenseValid = false;

    Context mContext;
    Observer mObserver;
    CHttp mHttp;
    MultiFormatReader mReader = new MultiFormatReader();

    public SESDK(final Context context, final Observer observer)
    {
        mContext = context;
        mObserver = observer;
        mHttp = new CHttp(this);
    }

    //----------------------------------------------------------------------------------------------------------------------------------------
    // License
    //----------------------------------------------------------------------------------------------------------------------------------------
    public boolean IsLicenseValid()
    {
        synchronized (sync)
        {
            return s_bLicenseValid;
        }
    }

    public void AcquireLicense()
    {
        String address = mContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                .getString(PREF_LICENSE_SERVER_ADDRESS, null);

        // A null address makes CHttp answer null at once, which leaves the licence invalid.
        if (address != null)
            address = Uri.parse(address).buildUpon()
                    .appendQueryParameter("app", mContext.getPackageName()).build().toString();

        mHttp.Request(address);
    }

    /**
     * CHttp calls this under SDK.sync with the server's answer, or null on a failure or a timeout.
     * The vendor's licence format is not known here, so no answer is taken as a valid licence.
     */
    @Override
    public void HttpResults(final byte[] r)
    {
        s_bLicenseValid = false;

        if (mObserver != null)
            mObserver.OnLicenseResult(false);
    }

    //----------------------------------------------------------------------------------------------------------------------------------------
    // Decode
    //----------------------------------------------------------------------------------------------------------------------------------------

    /**
     * Decodes a frame as SECCamera delivers it (GetFrameData, GetPreviewWidth, GetPreviewHeight):
     * NV21, whose first width x height bytes are the luma plane. Returns null when nothing is found,
     * and always while the licence is not valid.
     */
    public Result Decode(final byte[] data, final int width, final int height)
    {
        if (!IsLicenseValid())
            return null;

        Result result = DecodeLuminance(data, width, height);

        // Frames come in the sensor's orientation, a quarter turn from the preview shown in
        // portrait, and one-dimensional codes are read along rows only: the turned frame is tried
        // too.
        if (result == null)
            result = DecodeLuminance(RotateLuminance(data, width, height), height, width);

        return result;
    }

    Result DecodeLuminance(final byte[] luminance, final int width, final int height)
    {
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(luminance, width, height,
                0, 0, width, height, false);
        try
        {
            return mReader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        }
        catch (final NotFoundException e)
        {
            return null;
        }
        finally
        {
            mReader.reset();
        }
    }

    /**
     * The luma plane turned a quarter clockwise: the result is height wide and width high.
     */
    static byte[] RotateLuminance(final byte[] data, final int width, final int height)
    {
        byte[] rotated = new byte[width * height];

        for (int y = 0; y < height; y++)
            for (int x = 0; x < width; x++)
                rotated[x * height + (height - 1 - y)] = data[y * width + x];

        return rotated;
    }
}
