/*
 * Parses an update XML stream with SAX and returns the list of maps collected by MyHandler, which
 * is given indexType.
 */
package com.misatia.xstd.utils;

import java.io.InputStream;
import java.util.HashMap;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

/**
 * Xml版本更新解析类
 */
public class VersionsService {

    public static List<HashMap<String, String>> readXML(InputStream inStream,String indexType ) {

        //出错时也关闭输入流
        try (InputStream in = inStream) {
            //获取SAXParserFactory实例
            SAXParserFactory factory = SAXParserFactory.newInstance();
            //禁止解析外部实体，解析器不支持时忽略
            try {
                // Turning off external entities stops the parser from fetching outside content; a
                // parser that rejects these features still parses.
                factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
                factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            } catch (Exception ignored) {
            }
            //获取SAXParser实例
            SAXParser parser = factory.newSAXParser();
            //创建Handler对象
            MyHandler handler = new MyHandler(indexType);
            //开始解析
            parser.parse(in,handler);
            return handler.getList();


        } catch (Exception e) {
            // Any failure, including malformed XML, returns null, so callers must check for null;
            // the stream is closed in every case.
            return  null;
        }

    }

}
