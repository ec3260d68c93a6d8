/*
 * ChannelUtils.getChannel returns a channel already held in the static field, and when the field
 * is null it falls back to a fixed default value and stores that default back into the field.
 */
package app.base.core.util;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChannelUtilsTest {

    @Test
    public void aFoundChannelStaysElseTheDefaultIsKept() {
        Context context = RuntimeEnvironment.getApplication();
        ChannelUtils.channel = "store";
        assertEquals("store", ChannelUtils.getChannel(context));
        ChannelUtils.channel = null;
        assertEquals("Umeng", ChannelUtils.getChannel(context));
        assertEquals("Umeng", ChannelUtils.channel);
    }
}
