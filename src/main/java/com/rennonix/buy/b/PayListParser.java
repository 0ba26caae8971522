/*
 * read loads an asset's bytes and parse turns them into a LocalData of app id, key and pay
 * entries; both print failures instead of throwing.
 */
package com.rennonix.buy.b;

import android.content.Context;
import android.util.Xml;

import com.rennonix.buy.a.LocalData;
import com.rennonix.buy.a.PayInfo;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

// reads the pay list: <yylist appid appkey><pay id money mm unicom/>...</yylist>
public class PayListParser {

	public byte[] read(String name, Context context) {
		try {
			InputStream in = context.getAssets().open(name);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			// Copies 4 KB at a time until read returns -1 at end of stream.
			for (int n; (n = in.read(buffer)) > 0;) {
				out.write(buffer, 0, n);
			}
			in.close();
			return out.toByteArray();
		} catch (IOException e) {
			e.printStackTrace();
			// A missing asset yields null; passed to parse, that fails inside its try block and
			// gives empty data.
			return null;
		}
	}

	public LocalData parse(byte[] data) {
		String appid = null;
		String appkey = null;
		List<PayInfo> paycodes = new ArrayList<PayInfo>();
		try {
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(new ByteArrayInputStream(data), "utf-8");
			// Only start tags are handled and nesting is not checked, so a pay element at any
			// depth is collected.
			for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
				if (event != XmlPullParser.START_TAG) {
					continue;
				}
				// A second yylist element would overwrite the id and key.
				if ("yylist".equals(parser.getName())) {
					appid = parser.getAttributeValue(null, "appid");
					appkey = parser.getAttributeValue(null, "appkey");
				} else if ("pay".equals(parser.getName())) {
					paycodes.add(new PayInfo(parser.getAttributeValue(null, "id"), parser.getAttributeValue(null, "money"),
							parser.getAttributeValue(null, "mm"), parser.getAttributeValue(null, "unicom")));
				}
			}
		} catch (Exception e) {
			// An error stops parsing but keeps what was read. For example, bad XML after two pay
			// elements still returns those two.
			e.printStackTrace();
		}
		return new LocalData(appid, appkey, paycodes);
	}
}
