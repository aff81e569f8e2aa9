/*
 * Merges library manifests into the app manifest through DOM. Each library's top-level elements go
 * under the app root or, for <application>, under the app's first <application>. Every insertion
 * passes addIfAbsent, which skips tools:node removals and entries that find already sees; fix then
 * rewrites the imported copy. Comments and blank text are stripped before the indenting
 * transformer writes args[1].
 */
import java.io.File;
import java.util.*;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.*;

/**
 * Minimal manifest merger (run as `java MergeManifests.java app.xml out.xml applicationId lib1.xml ...`).
 * Copies into the app's manifest what the AARs declare: uses-permission / permission / uses-feature and
 * every <application> child (provider, service, receiver, activity, meta-data...), deduplicated by tag and
 * android:name; children of a component declared twice (Firebase's ComponentDiscoveryService) are merged.
 * Expands ${applicationId} and relative class names, drops tools:* attributes and tools:node="remove" nodes.
 */
public class MergeManifests {
  static final String A = "http://schemas.android.com/apk/res/android";
  static final String T = "http://schemas.android.com/tools";

  public static void main(String[] args) throws Exception {
    var dbf = DocumentBuilderFactory.newInstance();
    dbf.setNamespaceAware(true);
    Document app = dbf.newDocumentBuilder().parse(new File(args[0]));
    String appId = args[2];
    Element root = app.getDocumentElement();
    Element appApplication = child(root, "application");
    // Library manifests start at args[3] and are merged in argument order, so for a permission or
    // component declared twice the first library's attributes are kept.
    for (int i = 3; i < args.length; i++) {
      Element lib = dbf.newDocumentBuilder().parse(new File(args[i])).getDocumentElement();
      String libPkg = lib.getAttribute("package");
      for (Element e : children(lib)) {
        switch (e.getTagName()) {
          case "uses-permission", "permission", "uses-feature" -> addIfAbsent(root, e, libPkg, appId);
          case "application" -> {
            for (Element c : children(e)) {
              // The name is resolved first, e.g. ".Sync" in package com.lib becomes com.lib.Sync,
              // so it matches an entry that fix has already expanded.
              Element existing = find(appApplication, c.getTagName(), name(c, libPkg));
              // A component already present is merged only one level deep: its own attributes stay
              // as they are, and only its missing children, such as extra meta-data, are added.
              if (existing == null) addIfAbsent(appApplication, c, libPkg, appId);
              else for (Element cc : children(c)) {
                if (find(existing, cc.getTagName(), name(cc, libPkg)) == null) addIfAbsent(existing, cc, libPkg, appId);
              }
            }
          }
          default -> { } // uses-sdk, queries, instrumentation...: not needed under Robolectric
        }
      }
    }
    stripBlankText(root);
    var tf = TransformerFactory.newInstance().newTransformer();
    tf.setOutputProperty(OutputKeys.INDENT, "yes");
    tf.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2");
    tf.transform(new DOMSource(app), new StreamResult(new File(args[1])));
  }

  /**
   * The next sibling is saved before removeChild, because a detached node has no siblings and the
   * loop would stop early.
   */
  static void stripBlankText(Node n) {
    for (Node c = n.getFirstChild(); c != null; ) {
      Node next = c.getNextSibling();
      if (c.getNodeType() == Node.TEXT_NODE && c.getTextContent().isBlank()) n.removeChild(c);
      else if (c.getNodeType() == Node.COMMENT_NODE) n.removeChild(c);
      else stripBlankText(c);
      c = next;
    }
  }

  static void addIfAbsent(Element parent, Element e, String libPkg, String appId) {
    // A removed element is dropped with its whole subtree; other tools:node values fall through to
    // the normal copy.
    if ("remove".equals(e.getAttributeNS(T, "node")) || "removeAll".equals(e.getAttributeNS(T, "node"))) return;
    if (find(parent, e.getTagName(), name(e, libPkg)) != null) return;
    // The element is deep-imported into the app document, because a node from the library document
    // cannot be appended directly.
    Element copy = (Element) parent.getOwnerDocument().importNode(e, true);
    fix(copy, libPkg, appId);
    parent.appendChild(copy);
  }

  static void fix(Element e, String libPkg, String appId) {
    NamedNodeMap attrs = e.getAttributes();
    // Runs backwards because removing an attribute shifts the later indexes in the live map.
    for (int i = attrs.getLength() - 1; i >= 0; i--) {
      Attr a = (Attr) attrs.item(i);
      if (T.equals(a.getNamespaceURI())) { e.removeAttributeNode(a); continue; }
      // For example, android:authorities="${applicationId}.init" with appId com.app becomes
      // com.app.init.
      a.setValue(a.getValue().replace("${applicationId}", appId));
    }
    String n = e.getAttributeNS(A, "name");
    if (n.startsWith(".") && isComponent(e)) e.setAttributeNS(A, "android:name", libPkg + n);
    for (Element c : children(e)) fix(c, libPkg, appId);
  }

  static boolean isComponent(Element e) {
    return Set.of("activity", "activity-alias", "service", "receiver", "provider", "application").contains(e.getTagName());
  }

  /**
   * An element without android:name gives "", so find treats two unnamed elements with the same
   * tag as one entry.
   */
  static String name(Element e, String libPkg) {
    String n = e.getAttributeNS(A, "name");
    return n.startsWith(".") && isComponent(e) ? libPkg + n : n;
  }

  static Element find(Element parent, String tag, String name) {
    for (Element c : children(parent)) if (c.getTagName().equals(tag) && c.getAttributeNS(A, "name").equals(name)) return c;
    return null;
  }

  static Element child(Element parent, String tag) {
    for (Element c : children(parent)) if (c.getTagName().equals(tag)) return c;
    throw new IllegalStateException("no <" + tag + ">");
  }

  /**
   * Copies the element children into a list, so callers may append to the parent while they loop.
   */
  static List<Element> children(Element parent) {
    List<Element> out = new ArrayList<>();
    for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) if (n instanceof Element el) out.add(el);
    return out;
  }
}
