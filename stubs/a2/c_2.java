// Stand-in for the media library's crypto info of an encrypted sample.
package a2;

import android.media.MediaCodec;

public class c_2 {
    public final MediaCodec.CryptoInfo i = new MediaCodec.CryptoInfo();
}
