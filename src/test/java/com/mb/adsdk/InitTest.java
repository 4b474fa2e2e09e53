/*
 * Checks MbAdSdk.MbInit and getAid: what a good init sets up, how the aid is taken when the host
 * gives none, which arguments fail, and that AdUtils.generateEncryptedUuid yields an AES-encrypted
 * random UUID.
 */
package com.mb.adsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.mb.adsdk.interfaces.MbOaidListener;
import com.mb.adsdk.tools.MbAdSdk;

import org.junit.Test;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class InitTest extends SdkTest {

    @Test
    public void initInitializesTheAppsNetworksAndAnswersTheAid() {
        // Clearing both flags first makes the asserts below prove that this init set them.
        MbAdSdk.gdtInit = false;
        MbAdSdk.gromoreInit = false;
        init();
        assertTrue(MbAdSdk.gdtInit);
        assertTrue(MbAdSdk.gromoreInit);
        assertTrue(TTAdSdk.isInitSuccess());
        // The GroMore config loads on a later main-looper turn, so it is awaited rather than
        // asserted.
        await(GMMediationAdSdk::configLoadSuccess);
    }

    @Test
    public void withoutAnAidInitAndGetAidAnswerTheIdSdksAid() {
        // With mAid cleared and an empty aid passed, init answers with the aid it fetches and
        // keeps it in mAid.
        MbAdSdk.mAid = "";
        Recorder init = init("demo-app", "");
        String aid = MbAdSdk.mAid;
        assertFalse(aid.isEmpty());
        assertEquals("[success:" + aid + "]", init.events.toString());

        Recorder cached = new Recorder();
        // While mAid is set, getAid answers before it returns, with no await.
        MbAdSdk.getAid(activity, oaid(cached));
        assertEquals("[success:" + aid + "]", cached.events.toString());

        MbAdSdk.mAid = "";
        Recorder asked = new Recorder();
        MbAdSdk.getAid(activity, oaid(asked));
        await(() -> !asked.events.isEmpty());
        assertEquals("[success:" + aid + "]", asked.events.toString());
    }

    @Test
    public void initFailsWithCodeZeroForMissingIdsAndServerErrors() {
        // Each triple blanks one of the three ids, and each of them fails at once with code 0.
        for (String[] ids : new String[][]{{"", "1", "c"}, {"demo-app", "", "c"}, {"demo-app", "1", ""}}) {
            Recorder init = new Recorder();
            MbAdSdk.MbInit(activity, ids[0], ids[1], ids[2], "aid-1", "", false, false, init);
            assertEquals("[fail:0]", init.events.toString());
        }
        assertEquals("[fail:0]", init("no-such-app", "aid-1").events.toString());
    }

    @Test
    public void encryptedUuidIsAesOfAUuid() throws Exception {
        String encrypted = AdUtils.generateEncryptedUuid();
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec("PLACEHOLDER_KEY_".getBytes(StandardCharsets.UTF_8), "AES"));
        String uuid = new String(cipher.doFinal(Base64.decode(encrypted, Base64.NO_WRAP)), StandardCharsets.UTF_8);
        // Parsing the plaintext as a UUID and printing it back gives the same text only if it is a
        // canonical UUID string. Two calls differ, so each result is random.
        assertEquals(uuid, UUID.fromString(uuid).toString());
        assertFalse(encrypted.equals(AdUtils.generateEncryptedUuid()));
    }

    private static MbOaidListener oaid(Recorder recorder) {
        return new MbOaidListener() {
            @Override
            public void success(String aid) {
                recorder.success(aid);
            }

            @Override
            public void fail(int code, String msg) {
                recorder.fail(code, msg);
            }
        };
    }
}
