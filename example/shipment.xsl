<?xml version="1.0" encoding="UTF-8"?>
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:output omit-xml-declaration="yes"/>
  <xsl:template match="/order">
    <shipment order="{@id}"><xsl:copy-of select="item"/></shipment>
  </xsl:template>
</xsl:stylesheet>
