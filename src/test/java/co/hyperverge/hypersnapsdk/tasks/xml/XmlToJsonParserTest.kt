/*
 * Checks how XmlToJsonParser maps XML to JSON. Attributes and single child elements become string
 * keys, and repeated elements become an array. An element's text next to its attributes goes under
 * "content". Input that cannot be parsed gives null json.
 */
package co.hyperverge.hypersnapsdk.tasks.xml

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class XmlToJsonParserTest {

    @Test
    fun attributesRepeatedElementsAndTextBecomeJson() {
        val xml = "<library name=\"city\"><book id=\"1\">Alpha</book><book id=\"2\">Beta</book><note>open</note></library>"
        val json = XmlToJsonParser.Builder(xml).build().json!!.getJSONObject("library")

        assertEquals("city", json.getString("name"))
        assertEquals("open", json.getString("note"))
        val books = json.getJSONArray("book")
        assertEquals(2, books.length())
        assertEquals("2", books.getJSONObject(1).getString("id"))
        assertEquals("Beta", books.getJSONObject(1).getString("content"))
    }

    @Test
    fun truncatedXmlGivesNoJson() {
        // The input stops inside an unclosed tag, so the parser returns null json rather than a
        // partial object.
        assertNull(XmlToJsonParser.Builder("<library name=\"city\"><book id=\"1\">Alpha</book><book").build().json)
    }
}
