/*
 * Fills a two-by-two sheet with PlainXlsx, exports it into memory, and reads the output back as
 * ZIP entries. It checks that the package parts are present and that the content types name
 * sheet1. It also checks that the sheet XML holds the four cells with their references and text.
 */
package com.garvilia.personalassistant.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.xml.parsers.DocumentBuilderFactory;

public class PlainXlsxTest {

    @Test
    public void exportIsAZipWithASheetHoldingTheCells() throws Exception {
        PlainXlsx xlsx = new PlainXlsx();
        // addCell takes a zero-based row and column, so (1, 1) becomes B2, as checked below.
        xlsx.addCell(0, 0, "日期");
        xlsx.addCell(0, 1, "金额");
        xlsx.addCell(1, 0, "2024年1月2日 08:00");
        // The &, < and > must be escaped in the sheet XML. Parsing the sheet back and getting the
        // same text shows that they were.
        xlsx.addCell(1, 1, "+12.50 & <x>");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        xlsx.exportToFile(out);

        Map<String, byte[]> parts = new HashMap<>();
        try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(out.toByteArray()))) {
            for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                // readAllBytes on a ZipInputStream reads only up to the end of the current entry.
                parts.put(entry.getName(), zip.readAllBytes());
            }
        }
        assertTrue(parts.keySet().containsAll(java.util.Arrays.asList("[Content_Types].xml",
                "_rels/.rels", "xl/workbook.xml", "xl/_rels/workbook.xml.rels")));
        String contentTypes = new String(parts.get("[Content_Types].xml"), StandardCharsets.UTF_8);
        assertTrue(contentTypes.contains("/xl/worksheets/sheet1.xml"));

        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        // With namespace awareness and "*" as the namespace, the c elements are found whatever
        // namespace the sheet declares.
        factory.setNamespaceAware(true);
        Document sheet = factory.newDocumentBuilder().parse(new ByteArrayInputStream(parts.get("xl/worksheets/sheet1.xml")));
        NodeList cells = sheet.getElementsByTagNameNS("*", "c");
        // Cells are read in document order: item 0 holds 日期, and item 3 is the B2 cell.
        assertEquals(4, cells.getLength());
        assertEquals("B2", cells.item(3).getAttributes().getNamedItem("r").getNodeValue());
        assertEquals("+12.50 & <x>", cells.item(3).getTextContent());
        assertEquals("日期", cells.item(0).getTextContent());
    }
}
