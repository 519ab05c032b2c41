/*
 * Parses an XML stream with a SAX parser and a MyHandler built for the given root name. Returns
 * the list of string maps the handler holds afterwards, or null if anything fails.
 */
package com.xj.hyl.td.Utils;

import java.io.InputStream;
import java.util.HashMap;
import java.util.List;

import com.misatia.xstd.utils.MyHandler;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

/**
 * 解析器服务类
 * 封装了xml解析
 *
 */
public class VersionsService {

	/**
	 * 解析xml，并返回一个封装好的信息集合
	 */
	public static List<HashMap<String, String>> readXML(InputStream inputstream,String root){
		// try-with-resources closes the passed stream on success and failure alike, so callers
		// must not reuse it.
		try (InputStream in = inputstream) {
			SAXParserFactory factory = SAXParserFactory.newInstance();
			SAXParser parser = factory.newSAXParser();
			MyHandler handler =new MyHandler(root);
			parser.parse(in, handler);
			return handler.getList();

		} catch (Exception e) {
			// Any parse or I/O exception becomes null, so callers must check for null before using
			// the list.
			return null;
		}
	}


}
