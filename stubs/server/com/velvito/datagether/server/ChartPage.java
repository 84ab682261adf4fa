package com.velvito.datagether.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * Part of the backend stand-in: the chart pages of /htmlData/. A plain HTML page holding the
 * requested series as tables and a line drawing, with the two functions the app calls
 * (exportChartSelectedList, exportChartToPng) answering through the app's JSInterface bridge.
 */
final class ChartPage {

    private static final String SCRIPT = "var canvas=document.getElementById('chart');\n"
            + "function draw(){var g=canvas.getContext('2d'),all=[];g.clearRect(0,0,canvas.width,canvas.height);\n"
            + "lines.forEach(function(l){if(l.selected)all=all.concat(l.values);});\n"
            + "var min=Math.min.apply(null,all),max=Math.max.apply(null,all),span=(max-min)||1;\n"
            + "lines.forEach(function(l,n){if(!l.selected)return;g.strokeStyle=['#d32f2f','#1976d2','#388e3c','#f57c00'][n%4];g.beginPath();\n"
            + "l.values.forEach(function(v,i){var x=10+i*(canvas.width-20)/Math.max(1,l.values.length-1),y=canvas.height-10-(v-min)*(canvas.height-20)/span;\n"
            + "if(i)g.lineTo(x,y);else g.moveTo(x,y);});g.stroke();});}\n"
            + "function toggle(n,on){lines[n].selected=on;draw();}\n"
            + "function exportChartSelectedList(){JSInterface.onNotifySelectedList(JSON.stringify(lines.map(function(l){\n"
            + "return {id:l.id,name:l.name,selected:l.selected};})));}\n"
            + "function exportChartToPng(action,timestamp){JSInterface.onNotifySaveChartToPng(action,timestamp,canvas.toDataURL('image/png'));}\n"
            + "draw();\n";

    private ChartPage() {
    }

    static String render(String title, List<JsonObject> lines) {
        StringBuilder html = new StringBuilder("<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>")
                .append(escape(title)).append("</title></head>\n<body><h3>").append(escape(title)).append("</h3>\n");
        if (lines.isEmpty()) {
            html.append("<p>没有数据</p>\n");
        }
        html.append("<canvas id=\"chart\" width=\"360\" height=\"200\"></canvas>\n");
        for (int n = 0; n < lines.size(); n++) {
            JsonObject line = lines.get(n);
            html.append("<label><input type=\"checkbox\" checked onchange=\"toggle(").append(n).append(",this.checked)\">")
                    .append(escape(line.get("name").getAsString())).append("</label>\n");
        }
        for (JsonObject line : lines) {
            JsonArray labels = line.getAsJsonArray("labels");
            JsonArray values = line.getAsJsonArray("values");
            html.append("<table border=\"1\"><caption>").append(escape(line.get("name").getAsString())).append("</caption>\n");
            for (int i = 0; i < labels.size(); i++) {
                html.append("<tr><td>").append(escape(labels.get(i).getAsString())).append("</td><td>")
                        .append(values.get(i).getAsString()).append("</td></tr>\n");
            }
            html.append("</table>\n");
        }
        // Gson's default escaping keeps "</script>" out of the embedded names.
        return html.append("<script>\nvar lines=").append(new Gson().toJson(lines)).append(";\n").append(SCRIPT)
                .append("</script>\n</body></html>\n").toString();
    }

    static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
