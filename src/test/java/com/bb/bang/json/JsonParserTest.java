/*
 * Checks JsonParser.fromJson on a server envelope with code, msg and a data list, on null input,
 * and on malformed text.
 */
package com.bb.bang.json;

import com.bb.bang.model.CityDataDocument;
import com.bb.bang.model.Message;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
public class JsonParserTest {

    @Test
    public void serverDocumentBecomesModelWithNestedData() throws Exception {
        CityDataDocument doc = JsonParser.fromJson(
                "{\"code\":0,\"msg\":\"ok\",\"data\":[{\"id\":3,\"name\":\"北京\",\"pinyin\":\"beijing\"}]}",
                CityDataDocument.class);
        assertEquals(0, doc.getCode());
        assertEquals("ok", doc.getMsg());
        assertEquals(1, doc.getData().size());
        // The data array comes back as model objects whose fields are filled from the nested JSON.
        assertEquals(3, doc.getData().get(0).getId());
        assertEquals("北京", doc.getData().get(0).getName());
        // The cast selects the String overload; null text gives null rather than an exception.
        assertNull(JsonParser.fromJson((String) null, Message.class));
    }

    @Test
    public void badJsonGivesJsonParserException() {
        try {
            // The object is cut off after the first field, so fromJson has to fail with
            // JsonParserException. Any other exception type ends the test with an error instead.
            JsonParser.fromJson("{\"code\":\"x\",", Message.class);
            fail("bad JSON parsed");
        } catch (JsonParserException e) {
            // expected
        }
    }
}
