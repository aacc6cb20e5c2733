package zallavo.IDRG.generale2005;

/**
 * Contrassegna il programma di controllo che ammette le dichiarazioni congiunte.
 */
public interface GestoreDichCongiunte {
}
