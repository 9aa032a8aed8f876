package com.dorrozo.llibrary.base;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * 
 * Method to take an XML file and parse it into a hash of hashes.  This is relatively un-traested and may have
 * some issues.  Use with caution!
 *
 */
public class xmltoarrays {
	Document doc;
	DocumentBuilderFactory dbf;
	DocumentBuilder db;
    public HashMap<String,Object> fullDict;
    public ArrayList<String> textInProgress;

    public HashMap<String,Object> parseThis(String xmlData) {
    	fullDict = new HashMap<String,Object>();
    	textInProgress = new ArrayList<String>();
        try {
		   InputStream is = new ByteArrayInputStream( xmlData.getBytes() ) ;

           dbf = DocumentBuilderFactory.newInstance();
           // Refuse external entities where the parser supports it
           try {
               // Each feature is set separately; a parser that rejects one leaves that entity kind
               // at its default.
               dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
               dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
           } catch (ParserConfigurationException ignored) {
           }
           db = dbf.newDocumentBuilder();
           doc = db.parse(is); //doc == document 
           
           doc.getDocumentElement().normalize();
           
           // Starts at the document's root element, skipping top level comments or instructions.
           parseIt(doc.getDocumentElement(),fullDict);

        } catch (Exception e) {
            System.out.println("XML Pasing Excpetion = " + e);
        }
       // Parse errors are printed and the map built so far is returned, possibly empty.
       return fullDict;
    }
    
    private void parseIt(Node whichNode, HashMap<String,Object> thisHash)
    {
          NodeList nodeList = whichNode.getChildNodes();
          for (int i = 0; i < nodeList.getLength(); i++){
               Node currentNode = nodeList.item(i);  
               if( currentNode.getNodeType() == Node.ELEMENT_NODE )
               {
                  // Any element with children, text included, becomes a nested map, so text values
                  // end up one level down.
                  if(currentNode.hasChildNodes()) {
                     HashMap<String,Object> newDict = new HashMap<String,Object>();
                     // Repeated sibling names overwrite each other; only the last one is kept.
                     thisHash.put(currentNode.getNodeName(), newDict);//It establishes the child relationship in your dictionary model
                     parseIt(currentNode, newDict);                   //Just here we are sending the currentNode as a whichNode to iterate again
                  }
                  else {
                     // getNodeValue is null for element nodes, so empty elements store null.
                     thisHash.put(currentNode.getNodeName(), currentNode.getNodeValue());
                  }
               }     
               else if( currentNode.getNodeType() == Node.TEXT_NODE && currentNode.getNodeValue().trim().length() > 0 )
                  thisHash.put(currentNode.getNodeName(), currentNode.getNodeValue());
          }
    }
}
