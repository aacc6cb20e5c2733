/*
 * Accumulates an indented XML document in one buffer. initXmlFile writes the header, then
 * initCompositeElement and closeCompositeElement calls are paired around nested createCampoElement
 * calls. A depth counter shared by these methods sets the tab indentation, and each element starts
 * on a new line. Leaf and composite renderers are created on first use and reused, and the file
 * name is only stored and returned.
 */
package zallavo.IDRG.archivio;

public class XmlStrategy extends ArchivioStrategy {

    /**
     * Holds the whole document; getStringBuffer returns this same instance.
     */
    StringBuffer archivioBuffer = new StringBuffer();
    private CampoXml campo;
    private CompositeXml composite;
    private int docNum = 0;
    private String nomeFile = "";
    /**
     * Current nesting depth. Init indents and then increments, close decrements and then indents,
     * so a closing tag lines up with its opening tag.
     */
    private int tab_num = 0;

    public XmlStrategy() {
        super();
    }

    /**
     * closeCompositeElement
     *
     * @param idNodo          String
     * @param descrizione     String
     * @param strValore       String
     * @param flgHasChildNodes boolean
     */
    public void closeCompositeElement(String idNodo, String descrizione, String strValore, boolean flgHasChildNodes) {
        // For example, opening at depth 0 leaves depth 1, and closing drops it back to 0, giving
        // the same indent. The flag must match the one given to init: false finishes the
        // still-open tag with "/>".
        indent(--tab_num);
        if (flgHasChildNodes) {
            archivioBuffer.append("</").append(idNodo).append(">");
        } else {
            archivioBuffer.append("/>");
        }
    }

    /**
     * createCampoElement
     *
     * @param idNodo      String
     * @param descrizione String
     * @param strValore   String
     */
    public void createCampoElement(String idNodo, String descrizione, String strValore) {
        // trim valore
        strValore = strValore.trim();
        // trim descrizione
        descrizione = descrizione.trim();
        if (campo == null) {
            campo = new CampoXml();
        }
        // Values are trimmed first, so a whitespace-only value renders as a self-closed tag.
        campo.setValore(strValore);
        // Leaves sit at the current depth, one tab deeper than their enclosing composite.
        indent(tab_num);
        archivioBuffer.append(campo.createElement(idNodo, descrizione, false));
    }

    /**
     * createTabBuffer
     *
     * @param tab_number int
     * @return StringBuffer
     */
    private StringBuffer createTabBuffer(int tab_number) {
        StringBuffer tabBuff = new StringBuffer();
        for (int aux = 0; aux < tab_number; aux++) {
            tabBuff.append("\t");
        }
        return tabBuff;
    }

    public String getNomeFile() {
        return nomeFile;
    }

    /**
     * getStringBuffer
     *
     * @return StringBuffer
     */
    public StringBuffer getStringBuffer() {
        return archivioBuffer;
    }

    /**
     * indent
     *
     * @param tabNumber int
     */
    private void indent(int tabNumber) {
        // For example, depth 2 appends "\n\t\t", so even the first element starts on a new line
        // after the header.
        archivioBuffer.append(new StringBuffer("\n").append(createTabBuffer(tabNumber)).toString());
    }

    /**
     * initCompositeElement
     *
     * @param idNodo          String
     * @param descrizione     String
     * @param strValore       String
     * @param flgHasChildNodes boolean
     */
    public void initCompositeElement(String idNodo, String descrizione, String strValore, boolean flgHasChildNodes) {
        // Post-increment: this tag is indented at the current depth, and its children go one
        // deeper.
        indent(tab_num++);
        if (composite == null) {
            composite = new CompositeXml();
        }
        archivioBuffer.append(composite.createElement(idNodo, descrizione, flgHasChildNodes));
    }

    public void initXmlFile() {
        // No root element or trailing newline is added here.
        archivioBuffer.append("<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>");
    }

    public void setNomeFile(String nomeFile) {
        this.nomeFile = nomeFile;
    }
}
