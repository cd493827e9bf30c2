// Stand-in for the course's web service (the SOAP 1.1 .asmx that AccesSW calls) and for its course
// download handler (Curs.ashx, in ActivityCursuri), which can't be had here. JDK only; it answers from
// the data file beside it (date.txt); password changes, feedback and tokens live in memory and are printed.
// Start: java stubs/serviciu/Serviciu.java <port> stubs/serviciu/date.txt; the app reaches it through
// the proxy setting http.proxyHost=127.0.0.1, http.proxyPort=<port>.
package serviciu;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.xml.parsers.DocumentBuilderFactory;

public class Serviciu {
    /** Inregistrarile din fisierul de date, pe tipuri (Student, Anunt, Orar, Curs). */
    private final Map<String, List<Map<String, String>>> date = new LinkedHashMap<>();
    public final Map<String, String> tokenuri = new LinkedHashMap<>();
    public final List<String> feedback = new ArrayList<>();
    private HttpServer server;

    public static void main(String[] args) throws Exception {
        int port = new Serviciu(Path.of(args[1])).porneste(Integer.parseInt(args[0]));
        System.out.println("Serviciul asculta pe 127.0.0.1:" + port);
    }

    public Serviciu(Path fisier) throws IOException {
        Map<String, String[]> campuri = new LinkedHashMap<>();
        for (String linie : Files.readAllLines(fisier, StandardCharsets.UTF_8)) {
            if (linie.isBlank() || linie.startsWith("#"))
                continue;
            String[] v = linie.split("\\|", -1);
            if (campuri.putIfAbsent(v[0], v) == null)
                continue; // prima linie a tipului: numele cimpurilor
            Map<String, String> inreg = new LinkedHashMap<>();
            for (int i = 1; i < v.length; i++)
                inreg.put(campuri.get(v[0])[i], v[i]);
            date.computeIfAbsent(v[0], k -> new ArrayList<>()).add(inreg);
        }
    }

    /** Porneste serverul pe 127.0.0.1 (port 0: unul liber) si intoarce portul. */
    public int porneste(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/Serviciu/Serviciu.asmx", this::soap);
        server.createContext("/masteranzi/Curs.ashx", this::curs);
        server.start();
        return server.getAddress().getPort();
    }

    public void opreste() {
        server.stop(0);
    }

    private void soap(HttpExchange ex) throws IOException {
        String raspuns;
        try {
            DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
            f.setNamespaceAware(true);
            Element body = (Element) f.newDocumentBuilder().parse(ex.getRequestBody())
                    .getElementsByTagNameNS("http://schemas.xmlsoap.org/soap/envelope/", "Body").item(0);
            Element op = primulElement(body.getFirstChild());
            Map<String, String> p = new LinkedHashMap<>();
            for (Element e = primulElement(op.getFirstChild()); e != null; e = primulElement(e.getNextSibling()))
                p.put(e.getLocalName(), e.getTextContent());
            String nume = op.getLocalName();
            raspuns = "<" + nume + "Response xmlns=\"" + op.getNamespaceURI() + "\">" + executa(nume, p) + "</" + nume + "Response>";
        } catch (Exception e) {
            trimite(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            return;
        }
        trimite(ex, 200, "text/xml; charset=utf-8", ("<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope"
                + " xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>" + raspuns
                + "</soap:Body></soap:Envelope>").getBytes(StandardCharsets.UTF_8));
    }

    /** Rezultatul operatiei (elementul <Operatie>Result), sau "" cind nu are rezultat. */
    private String executa(String op, Map<String, String> p) {
        String cod = p.get("cod");
        switch (op) {
            case "GetStudentData": {
                Map<String, String> s = student(cod, p.get("parola"));
                if (s == null)
                    return "";
                String echipa = "";
                if (!s.get("CodEchipa").isEmpty())
                    echipa = element("Echipa", date.get("Student").stream()
                            .filter(m -> m.get("CodEchipa").equals(s.get("CodEchipa")))
                            .map(m -> element("string", text(m.get("Nume")))).collect(Collectors.joining()));
                return rezultat(op, elemente(s) + echipa);
            }
            case "ModificaProfil": {
                Map<String, String> s = student(cod, p.get("parolaVeche"));
                if (s != null) {
                    s.put("Parola", p.get("parolaNoua"));
                    System.out.println("Parola modificata pentru " + cod);
                }
                return rezultat(op, s != null ? "1" : "0");
            }
            case "AdaugaFeedback":
                feedback.add(p.get("mesaj"));
                System.out.println("Feedback de la " + cod + ": " + p.get("mesaj"));
                return rezultat(op, "true");
            case "AdaugaToken":
                tokenuri.put(cod, p.get("token"));
                System.out.println("Token pentru " + cod + ": " + p.get("token"));
                return rezultat(op, "true");
            case "GetAnunturi":
                return rezultat(op, lista("Anunt", p.get("idPromotie")));
            case "GetOrar":
                return rezultat(op, lista("Orar", p.get("idPromotie")));
            case "GetCursuri":
                return rezultat(op, lista("Curs", p.get("idPromotie")));
            default:
                throw new IllegalArgumentException("Operatie necunoscuta: " + op);
        }
    }

    private Map<String, String> student(String cod, String parola) {
        for (Map<String, String> s : date.get("Student"))
            if (s.get("Cod").equals(cod) && s.get("Parola").equals(parola))
                return s;
        return null;
    }

    /** Inregistrarile tipului pentru promotia data, fiecare ca element <Tip>. */
    private String lista(String tip, String idPromotie) {
        return date.get(tip).stream().filter(m -> m.get("IdPromotie").equals(idPromotie))
                .map(m -> element(tip, elemente(m))).collect(Collectors.joining());
    }

    private static String elemente(Map<String, String> inreg) {
        StringBuilder sb = new StringBuilder();
        inreg.forEach((k, v) -> sb.append(k.equals("Parola") ? "" : element(k, text(v))));
        return sb.toString();
    }

    private static String rezultat(String op, String continut) {
        return element(op + "Result", continut);
    }

    private static String element(String nume, String continut) {
        return continut.isEmpty() ? "<" + nume + " />" : "<" + nume + ">" + continut + "</" + nume + ">";
    }

    private static String text(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static Element primulElement(Node n) {
        while (n != null && n.getNodeType() != Node.ELEMENT_NODE)
            n = n.getNextSibling();
        return (Element) n;
    }

    private void curs(HttpExchange ex) throws IOException {
        String query = String.valueOf(ex.getRequestURI().getQuery());
        for (Map<String, String> c : date.get("Curs"))
            if (query.equals("id=" + c.get("Id"))) {
                trimite(ex, 200, "application/pdf", pdf("Cursul " + c.get("Id") + ": " + c.get("Descriere")));
                return;
            }
        trimite(ex, 404, "text/plain", "Curs necunoscut".getBytes(StandardCharsets.UTF_8));
    }

    /** Un PDF de o pagina cu textul dat (ASCII). */
    static byte[] pdf(String text) {
        String flux = "BT /F1 14 Tf 40 100 Td (" + text.replaceAll("([()\\\\])", "\\\\$1") + ") Tj ET";
        String[] obiecte = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 200] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + flux.length() + " >>\nstream\n" + flux + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>" };
        StringBuilder sb = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 6\n0000000000 65535 f \n");
        for (int i = 0; i < obiecte.length; i++) {
            xref.append(String.format("%010d 00000 n \n", sb.length()));
            sb.append(i + 1).append(" 0 obj\n").append(obiecte[i]).append("\nendobj\n");
        }
        int start = sb.length();
        sb.append(xref).append("trailer\n<< /Size 6 /Root 1 0 R >>\nstartxref\n").append(start).append("\n%%EOF\n");
        return sb.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    private static void trimite(HttpExchange ex, int stare, String tip, byte[] corp) throws IOException {
        ex.getResponseHeaders().set("Content-Type", tip);
        ex.sendResponseHeaders(stare, corp.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(corp);
        }
    }
}
