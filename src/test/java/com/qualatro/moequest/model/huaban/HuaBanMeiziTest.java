/*
 * Checks how HuaBanMeizi.createFromJson reads a reply whose body holds two numbered objects beside
 * a plain number: the code is kept, only the two objects become infos, and list stays null.
 */
package com.qualatro.moequest.model.huaban;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HuaBanMeiziTest {

    @Test
    public void eachObjectInTheBodyBecomesAnInfoAndOtherValuesAreSkipped() {
        HuaBanMeizi meizi = HuaBanMeizi.createFromJson("{\"showapi_res_code\":0,\"showapi_res_error\":\"\","
                + "\"showapi_res_body\":{\"0\":{\"title\":\"a\"},\"1\":{\"title\":\"b\"},\"ret_code\":0}}");
        assertEquals(0, meizi.code);
        assertEquals(2, meizi.infos.size());
        assertNull(meizi.list);
    }
}
