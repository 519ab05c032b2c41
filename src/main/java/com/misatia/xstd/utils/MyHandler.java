/*
 * Turns SAX events into a list with one map per occurrence of the given element name. Between that
 * element's start and end tags, each child's name maps to its text, and the map is appended when
 * the element closes.
 */
package com.misatia.xstd.utils;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * SAX解析：每个element节点一个map，子节点名对应其文本
 */
public class MyHandler extends DefaultHandler {
    private final String element;
    private final List<HashMap<String, String>> list = new ArrayList<>();
    private final StringBuilder text = new StringBuilder();
    private HashMap<String, String> map;
    private String tag;

    public MyHandler(String element) {
        this.element = element;
    }

    public List<HashMap<String, String>> getList() {
        return list;
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) {
        if (element.equals(qName)) {
            map = new HashMap<>();
        } else if (map != null) {
            tag = qName;
            // Clearing here drops the previous child's text; a repeated child name overwrites the
            // earlier entry.
            text.setLength(0);
        }
    }

    @Override
    public void characters(char[] ch, int start, int length) {
        // Text is kept only while a child is open, so whitespace between children is skipped.
        if (tag != null) {
            text.append(ch, start, length);
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName) {
        if (element.equals(qName)) {
            list.add(map);
            map = null;
        } else if (qName.equals(tag)) {
            map.put(tag, text.toString());
            tag = null;
        }
    }
}
